/*
 * A read-only pair of channel id and display name; both stay null until filled.
 */
package com.yb.ballworld.user.data;

/** One way to recharge: a pay channel and its name. */
public class WalletTabList {
    private String channelId;
    private String name;

    public String getChannelId() {
        return channelId;
    }

    public String getName() {
        return name;
    }
}
