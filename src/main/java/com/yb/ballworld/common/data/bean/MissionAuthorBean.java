/*
 * Title and content strings exposed through getters only; nothing in this class sets them.
 */
package com.yb.ballworld.common.data.bean;

public class MissionAuthorBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
