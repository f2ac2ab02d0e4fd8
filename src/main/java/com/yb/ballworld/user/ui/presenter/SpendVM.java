/*
 * Loads wallet spending records for the paged LoadMoreVM base, filtered by the year and month that
 * setParams stores. load merges those over the base params on every call, so they should be set
 * before load and stay until changed.
 */
package com.yb.ballworld.user.ui.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.user.data.WallSpendData;

import java.util.HashMap;
import java.util.Map;

public class SpendVM extends LoadMoreVM<WallSpendData.WallSpendListData> {
    private Map<String, String > map = new HashMap<>();
    private UserHttpApi userHttpApi = new UserHttpApi();

    public SpendVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        Map<String, String > params = getParams();
        params.putAll(map);
        onScopeStart(userHttpApi.getWalletFlow(params,getScopeCallback()));
    }
    public void setParams(int year,int month){
        // Stored as decimal strings with no range check; month 3 becomes "3".
        map.put("year", year+"");
        map.put("month",month+"");
    }
}
