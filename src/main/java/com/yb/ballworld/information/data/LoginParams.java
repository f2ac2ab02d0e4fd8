/*
 * Holds an anchor id and a channel type, with no setters here.
 */
package com.yb.ballworld.information.data;

public class LoginParams {
    private String anchorId;
    private String channelType;

    public String getAnchorId() {
        return anchorId;
    }

    public String getChannelType() {
        return channelType;
    }
}
