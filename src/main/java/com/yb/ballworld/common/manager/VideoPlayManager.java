/*
 * Process-wide map from video id to a player that must outlive its screen. A player is put in on
 * leaving the screen, and the screen that takes it back looks it up or removes it. clear releases
 * them all.
 */
package com.yb.ballworld.common.manager;

import com.dueeeke.videoplayer.player.DKVideoView;

import java.util.HashMap;
import java.util.Map;

/**
 * Players kept alive outside their screen (the picture-in-picture window), by video id.
 */
public class VideoPlayManager {
    private static final VideoPlayManager INSTANCE = new VideoPlayManager();
    private final Map<String, DKVideoView> players = new HashMap<>();

    public static VideoPlayManager getInstance() {
        return INSTANCE;
    }

    public void put(String vid, DKVideoView player) {
        // An existing entry for the same vid is replaced without being released.
        players.put(vid, player);
    }

    public DKVideoView get(String vid) {
        return players.get(vid);
    }

    public DKVideoView remove(String vid) {
        return players.remove(vid);
    }

    /** Releases every kept player. */
    public void clear() {
        // Each player is released before the map drops its reference to it.
        for (DKVideoView p : players.values()) p.release();
        players.clear();
    }
}
