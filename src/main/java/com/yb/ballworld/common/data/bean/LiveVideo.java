package com.yb.ballworld.common.data.bean;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Playback of a live stream in one of its definitions.
 */
public class LiveVideo {
    public static final String KEY_DEFINITION_CHANGED = "KEY_LIVE_DEFINITION_CHANGED";

    public abstract static class OnDefinitionChangeListener {
        /** Switches to the named definition; true when a new stream was loaded. */
        public abstract boolean onChange(String definition, int from);

        /** Tells the room the outcome; a successful switch posts the definition. */
        public void onChanged(boolean success, String definition, int from) {
            if (success) {
                LiveEventBus.get(KEY_DEFINITION_CHANGED, String.class).post(definition);
            }
        }
    }
}
