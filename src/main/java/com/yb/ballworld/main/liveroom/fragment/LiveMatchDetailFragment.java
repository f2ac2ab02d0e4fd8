/*
 * Hosts the score module's football match data fragment, obtained from ARouter, for the room's
 * matchId. When the route yields no Fragment, it shows an empty notice instead.
 */
package com.yb.ballworld.main.liveroom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yb.ballworld.baselib.constant.RouterHub;
import com.yb.ballworld.launcher.entity.LiveRoomParams;

/** The live data of the match the anchor is showing, from the score module's fragment. */
public class LiveMatchDetailFragment extends Fragment {

    public static LiveMatchDetailFragment newInstance(LiveRoomParams params) {
        LiveMatchDetailFragment f = new LiveMatchDetailFragment();
        Bundle b = new Bundle();
        // Only the match id is kept from the room params.
        b.putString("matchId", params.getMatchId());
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // The replace below needs a container id inside this fragment's view.
        root.setId(android.R.id.widget_frame);
        Object data = ARouter.getInstance().build(RouterHub.SCORE_LIVE_MATCH_DATA_FOOTBALL_FRAGMENT)
                .withString("matchId", requireArguments().getString("matchId")).navigation();
        if (data instanceof Fragment) {
            Fragment f = (Fragment) data;
            // matchId is also written into the child's arguments, keeping any arguments the child
            // already had.
            Bundle args = f.getArguments() == null ? new Bundle() : f.getArguments();
            args.putString("matchId", requireArguments().getString("matchId"));
            f.setArguments(args);
            // The commit runs asynchronously, after root has been returned and attached; allowing
            // state loss avoids an exception if state was already saved.
            getChildFragmentManager().beginTransaction().replace(root.getId(), f).commitAllowingStateLoss();
        } else {
            TextView empty = new TextView(inflater.getContext());
            empty.setText("暂无比赛数据");
            root.addView(empty);
        }
        return root;
    }
}
