/*
 * Holds one show flag whose setter returns this so calls can be chained; there is no getter.
 */
package com.yb.ballworld.baselib.data;

public class RegisterMoneyActivities {
    private boolean show;

    public RegisterMoneyActivities setShow(boolean show) {
        this.show = show;
        return this;
    }
}
