/*
 * Controls the room's guessing bar: init hides the title and bet layouts at once, then, only when
 * the room has a real match id, asks for the match's guesses and shows both layouts with a count
 * when there is at least one. clear detaches the views and sets a flag so a reply arriving later
 * is dropped. show is the single place that sets visibility.
 */
package com.yb.ballworld.main.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yb.ballworld.baselib.data.live.data.entity.BetInfo;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.main.liveroom.vm.PCLiveVM;

import java.util.List;

/** The room's match guessing bar: shown only while the room's match has open guesses. */
public class LiveBetManager {
    private LinearLayout titleLayout;
    private FrameLayout betLayout;
    /**
     * Set by clear so a late reply from the guess request is ignored.
     */
    private boolean cleared;

    public void init(Activity activity, PCLiveVM vm, LiveRoomParams params, LinearLayout titleLayout, FrameLayout betLayout) {
        this.titleLayout = titleLayout;
        this.betLayout = betLayout;
        // The bar starts hidden and stays hidden when there is no match, the request fails or no
        // guesses come back.
        show(0);
        String matchId = params.getMatchId();
        // An empty id or "0" means the room has no match, so no request is sent.
        if (TextUtils.isEmpty(matchId) || "0".equals(matchId)) return;
        new LiveHttpApi().getLiveBetInfoList(params.getRoomId(), matchId, new ScopeCallback<List<BetInfo>>(vm) {
            @Override
            public void onSuccess(List<BetInfo> data) {
                // A null list counts as zero guesses, which keeps the bar hidden.
                if (!cleared) show(data == null ? 0 : data.size());
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    private void show(int count) {
        // After clear the views are null, so this guard makes show a no-op.
        if (titleLayout == null) return;
        titleLayout.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        betLayout.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // The count is written into the title's first child only if that child is a TextView; for
        // example 3 guesses give "竞猜 (3)".
        if (count > 0 && titleLayout.getChildCount() > 0 && titleLayout.getChildAt(0) instanceof TextView) {
            ((TextView) titleLayout.getChildAt(0)).setText("竞猜 (" + count + ")");
        }
    }

    public void clear() {
        cleared = true;
        titleLayout = null;
        betLayout = null;
    }
}
