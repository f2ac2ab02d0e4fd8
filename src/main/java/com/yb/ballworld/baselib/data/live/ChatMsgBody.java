/*
 * Holds one chat message: its text, the sender's name, a type, a colour and three image URLs, with
 * getters only.
 */
package com.yb.ballworld.baselib.data.live;

public class ChatMsgBody {
    private String content;
    private String nickName;
    /**
     * isLink is a String, not a boolean, so any test on it compares text.
     */
    private String isLink;
    private int msgType;
    private String contentColor;
    private String leftUrl;
    private String centerUrl;
    private String rightUrl;

    public ChatMsgBody() {
    }

    /**
     * Sets only the sender name and the content; the other strings stay null and msgType stays 0.
     */
    public ChatMsgBody(String nickName, String content) {
        this.nickName = nickName;
        this.content = content;
    }

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }

    public String getIsLink() {
        return isLink;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getContentColor() {
        return contentColor;
    }

    public String getLeftUrl() {
        return leftUrl;
    }

    public String getCenterUrl() {
        return centerUrl;
    }

    public String getRightUrl() {
        return rightUrl;
    }
}
