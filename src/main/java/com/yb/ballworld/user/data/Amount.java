/*
 * A read-only holder: no setter or constructor in the class sets the balance.
 */
package com.yb.ballworld.user.data;

/** The wallet balance in diamonds. */
public class Amount {
    private long diamond;

    public long getDiamond() {
        return diamond;
    }
}
