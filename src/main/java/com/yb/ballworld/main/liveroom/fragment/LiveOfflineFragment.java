/*
 * Shows a centred notice that the anchor is resting over the video, and toggles it with the room's
 * live status: hidden while live, visible otherwise.
 */
package com.yb.ballworld.main.liveroom.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.main.liveroom.activity.BaseLiveActivity;
import com.yb.ballworld.main.liveroom.activity.ILiveProvider;

import java.lang.ref.WeakReference;

/** Covers the video area while the anchor is off air. */
public class LiveOfflineFragment extends Fragment {
    private LiveRoomParams params;

    public static LiveOfflineFragment newInstance(LiveRoomParams params) {
        LiveOfflineFragment f = new LiveOfflineFragment();
        Bundle b = new Bundle();
        b.putSerializable("params", params);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        params = (LiveRoomParams) requireArguments().getSerializable("params");
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        // A null anchor name leaves just the notice text.
        view.setText((params.getAnchorName() == null ? "" : params.getAnchorName()) + " 主播休息中，稍后再来吧");
        // The first state comes from the activity's provider for this liveUUID. A missing or
        // already collected provider counts as off air, so the notice shows.
        WeakReference<ILiveProvider> ref = BaseLiveActivity.providerMap.get(params.getLiveUUID());
        ILiveProvider provider = ref == null ? null : ref.get();
        view.setVisibility(provider != null && provider.isLiving() ? View.GONE : View.VISIBLE);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Later changes arrive on the per-room status event, where true hides the notice and false
        // shows it; they are observed only for the view's lifetime.
        LiveEventBus.get("KEY__LIVE_STATUS__" + params.getLiveUUID(), Boolean.class)
                .observe(getViewLifecycleOwner(), living -> view.setVisibility(living ? View.GONE : View.VISIBLE));
    }
}
