/*
 * Declares an event carrying a main tab name in a public, writable field.
 */
package com.yb.ballworld.baselib.entity;

public class TaskIntegralEvent {
    /** Name of the main tab to switch to (a MainTab name). */
    public String type;

    public TaskIntegralEvent(String type) {
        this.type = type;
    }
}
