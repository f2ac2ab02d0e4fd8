/*
 * Carries the three arguments of an onActivityResult callback in one object. The constructor
 * stores them, and only getters follow.
 */
package com.yb.ballworld.baselib.data.event;

import android.content.Intent;

public class OnActivityResultEvent {
    private int requestCode;
    private int resultCode;
    private Intent data;

    public OnActivityResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    /**
     * May be null, because the result Intent passed to onActivityResult can itself be null.
     */
    public Intent getData() {
        return data;
    }
}
