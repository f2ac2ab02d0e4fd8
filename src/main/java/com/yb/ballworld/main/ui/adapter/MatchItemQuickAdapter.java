/*
 * Shows a room's matches, each item drawn with the hot-match cell. The static binder is shared, so
 * the hot page's match rows fill the same views the same way.
 */
package com.yb.ballworld.main.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.entity.HotMatchEntity;
import com.yb.ballworld.baselib.data.live.data.itemdata.RoomMatchItem;
import com.yb.ballworld.main.R;

import java.util.List;

/** A room's match list: one match cell per item. */
public class MatchItemQuickAdapter extends BaseMultiItemQuickAdapter<RoomMatchItem, BaseViewHolder> {
    public MatchItemQuickAdapter(Context context, List<RoomMatchItem> data) {
        super(data);
        // Only view type 0 is registered, tied to the hot-match layout.
        addItemType(0, R.layout.item_live_hot_match);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomMatchItem item, int position) {
        // The item's data must be a HotMatchEntity; anything else fails this cast.
        bindMatch(helper, (HotMatchEntity) item.getData());
    }

    /** The match cell; the hot page's match rows bind it too. */
    static void bindMatch(BaseViewHolder helper, HotMatchEntity match) {
        // League, time and team names are copied as given, with no formatting or null handling
        // here.
        helper.setText(R.id.tv_league, match.getLeagueName())
                .setText(R.id.tv_time, match.getMatchTime())
                .setText(R.id.tv_host, match.getHostTeamName())
                .setText(R.id.tv_guest, match.getGuestTeamName());
    }
}
