/*
 * Shows a welcome line naming the anchor in a TextView, then fades it out and hides it.
 * newInstance puts the anchor name into the fragment arguments, and onCreateView reads it back.
 */
package com.yb.ballworld.base.manager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.yb.ballworld.launcher.entity.LiveRoomParams;

/** The room's entry animation: a welcome line over the video that fades out. */
public class PCLiveAnimationFragment extends Fragment {
    /**
     * Milliseconds the text stays fully visible before the fade starts.
     */
    static final long SHOW_MS = 3000;

    public static PCLiveAnimationFragment newInstance(LiveRoomParams params) {
        PCLiveAnimationFragment f = new PCLiveAnimationFragment();
        Bundle b = new Bundle();
        b.putString("anchorName", params.getAnchorName());
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        // requireArguments throws if the fragment was created without newInstance.
        String name = requireArguments().getString("anchorName");
        view.setText("欢迎来到" + (name == null ? "" : name) + "的直播间");
        // The animator starts on its own, waits SHOW_MS, fades to alpha 0 and then sets the view
        // to GONE so it no longer takes up layout space.
        view.animate().alpha(0f).setStartDelay(SHOW_MS).withEndAction(() -> view.setVisibility(View.GONE));
        return view;
    }
}
