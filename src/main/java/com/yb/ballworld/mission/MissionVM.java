/*
 * Mission screen ViewModel. Each request posts its outcome into its own LiveData: a success wraps
 * the data, a failure carries the code and message. Claiming a reward posts the mission type to
 * receiveData, then reloads that type's list, so observers of newsData or dayData update without
 * being asked.
 */
package com.yb.ballworld.mission;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.yb.ballworld.anchor.RandomAnchorInfo;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.data.bean.MissionAuthorBean;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.information.http.InfoHttpApi;

import java.util.List;

import io.reactivex.Observable;
import rxhttp.RxHttp;

/** Missions: the news/daily lists, claiming a reward, creator missions, invite code, customer service. */
public class MissionVM extends BaseViewModel {
    /**
     * Paths are added to BaseHttpApi.getBaseUrl() on each call.
     */
    static final String LIST = "/qiutx-integral/app/mission/list";
    static final String RECEIVE = "/qiutx-integral/app/mission/receive";
    static final String AUTHOR = "/qiutx-integral/app/mission/author";
    static final String SHARE_CODE = "/qiutx-support/app/share/code";
    static final String RANDOM_ANCHOR = "/live-product/app/anchor/random";

    public final MutableLiveData<LiveDataResult<MissionListBean>> newsData = new MutableLiveData<>();
    public final MutableLiveData<LiveDataResult<MissionListBean>> dayData = new MutableLiveData<>();
    public final MutableLiveData<LiveDataResult<List<MissionAuthorBean>>> creatorNewsData = new MutableLiveData<>();
    public final MutableLiveData<LiveDataResult<MissionOtherBean>> addFriendData = new MutableLiveData<>();
    public final MutableLiveData<LiveDataResult<RandomAnchorInfo>> randomAnchorInfoData = new MutableLiveData<>();
    public final MutableLiveData<LiveDataResult<LineServiceData>> serviceBean = new MutableLiveData<>();
    /** A claimed reward: the mission type whose list changed, or the error. */
    public final MutableLiveData<LiveDataResult<Integer>> receiveData = new MutableLiveData<>();
    /**
     * One API helper serves every request of this ViewModel.
     */
    private final BaseHttpApi api = new BaseHttpApi();

    public MissionVM(Application application) {
        super(application);
    }

    private <T> void load(Observable<T> o, LifecycleOwner owner, MutableLiveData<LiveDataResult<T>> into) {
        // InfoHttpApi.deliver runs the request and hands the result to the callback built by to.
        InfoHttpApi.deliver(o, to(owner, into));
    }

    /**
     * Success and failure both go through setValue, so the callback must run on the main thread,
     * as LiveData requires.
     */
    private static <T> LifecycleCallback<T> to(LifecycleOwner owner, MutableLiveData<LiveDataResult<T>> into) {
        return new LifecycleCallback<T>(owner) {
            @Override
            public void onSuccess(T data) {
                into.setValue(new LiveDataResult<>(data));
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed result has no data, only the error code and message.
                LiveDataResult<T> r = new LiveDataResult<>();
                r.setError(code, msg);
                into.setValue(r);
            }
        };
    }

    /** type 1: news missions, 2: daily missions. */
    public void getMissionList(int type, LifecycleOwner owner) {
        load(api.getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + LIST)).add("type", type).asResponse(MissionListBean.class),
                owner, type == 1 ? newsData : dayData);
    }

    /** Claims a finished mission's reward, then reloads that list. */
    public void receiveReward(MissionAdapterUseDataBean item, LifecycleOwner owner) {
        // The type is taken before the call, so the reload uses the claimed mission's list type.
        int type = item.getType();
        InfoHttpApi.deliver(api.getApi(RxHttp.postForm(BaseHttpApi.getBaseUrl() + RECEIVE)).add("taskId", item.getId())
                .asResponse(String.class), new LifecycleCallback<String>(owner) {
            @Override
            public void onSuccess(String data) {
                // receiveData fires before the reloaded list arrives.
                receiveData.setValue(new LiveDataResult<>(type));
                // The reload uses the same owner as the claim.
                getMissionList(type, owner);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<Integer> r = new LiveDataResult<>();
                r.setError(code, msg);
                // A failed claim does not reload the list.
                receiveData.setValue(r);
            }
        });
    }

    public void getMissionAuthorList(String uid, LifecycleOwner owner) {
        // The response is read as a list of creator missions.
        load(api.getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + AUTHOR)).add("userId", uid).asResponseList(MissionAuthorBean.class),
                owner, creatorNewsData);
    }

    public void getCodeUrl(int type, String uid, LifecycleOwner owner) {
        // type and userId go to the server as query parameters.
        load(api.getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + SHARE_CODE)).add("type", type).add("userId", uid)
                .asResponse(MissionOtherBean.class), owner, addFriendData);
    }

    public void getRandomAnchorInfo(LifecycleOwner owner) {
        load(api.getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + RANDOM_ANCHOR)).asResponse(RandomAnchorInfo.class),
                owner, randomAnchorInfoData);
    }

    public void getEchatUrl(LifecycleOwner owner) {
        // The request itself belongs to BaseHttpApi, but the result lands in serviceBean the same
        // way as the others.
        api.getEchatUrl(to(owner, serviceBean));
    }
}
