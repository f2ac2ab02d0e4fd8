/*
 * Ties the floating window to the player store. show files the player under its video id and puts
 * it in the window. dismiss closes the window and either releases that player or leaves it stored
 * for getVideoView. vid marks which stored player belongs to the window.
 */
package com.yb.ballworld.common.manager.levitation;

import com.dueeeke.videoplayer.player.DKVideoView;
import com.yb.ballworld.common.manager.VideoPlayManager;

/**
 * Picture in picture: a live room's player keeps playing in the floating window after the room
 * closes, and the room takes it back when reopened.
 */
public class PIPManager {
    private static final PIPManager INSTANCE = new PIPManager();
    private String vid;

    public static PIPManager getInstance() {
        return INSTANCE;
    }

    public void show(String vid, DKVideoView player) {
        // An earlier small window is closed, and its player released, before the new one takes
        // over.
        dismiss();
        this.vid = vid;
        VideoPlayManager.getInstance().put(vid, player);
        FloatWindowManager.getInstance().showWindow(player);
    }

    public boolean isShowing() {
        // Needs both the recorded id and an actually shown view, since the window can also be
        // closed through FloatWindowManager alone.
        return vid != null && FloatWindowManager.getInstance().isFloatShowing();
    }

    public DKVideoView getVideoView(String vid) {
        return VideoPlayManager.getInstance().get(vid);
    }

    public void dismiss() {
        dismiss(true);
    }

    /** Closes the window; release false keeps the player for its room to take back. */
    public void dismiss(boolean release) {
        FloatWindowManager.getInstance().dismissWindow();
        if (vid != null && release) {
            DKVideoView player = VideoPlayManager.getInstance().remove(vid);
            if (player != null) player.release();
        }
        // Cleared in both cases, so a later dismiss cannot release a player the room has taken
        // back.
        vid = null;
    }
}
