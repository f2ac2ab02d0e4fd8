/*
 * View model that keeps the selectable circles in circleList for the screen to observe.
 * getCircleSelectList asks CommunityHttpApi for the list, and the callback from into() delivers
 * the result into circleList.
 */
package com.yb.ballworld.circle.model.presenter;

import android.app.Application;

import com.yb.ballworld.circle.model.entity.CircleHotItemBean;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.information.ui.community.CommunityHttpApi;

import java.util.List;

/** The circles a post can go to. */
public class CircleSelectVM extends BaseViewModel {
    public final LiveDataWrap<List<CircleHotItemBean>> circleList = new LiveDataWrap<>();
    private final CommunityHttpApi api = new CommunityHttpApi();

    public CircleSelectVM(Application application) {
        super(application);
    }

    public void getCircleSelectList() {
        api.getCircleList(into(circleList));
    }
}
