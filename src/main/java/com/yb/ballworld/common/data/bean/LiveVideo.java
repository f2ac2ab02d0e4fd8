/*
 * Declares only the listener type for definition changes; the class itself has no fields.
 */
package com.yb.ballworld.common.data.bean;

/**
 * Playback of a live stream in one of its definitions.
 */
public class LiveVideo {

    public interface OnDefinitionChangeListener {
        /** Switches to the named definition; true when a new stream was loaded. */
        boolean onChange(String definition, int from);
    }
}
