/*
 * Holds one message entry: the sender id as a public field, plus type, title, head image and
 * differDianZan strings, which have getters only.
 */
package com.yb.ballworld.user.data;

public class MesTypeListBeen {
    public long senderUserId;
    private String type;
    private String title;
    private String headImage;
    private String differDianZan;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getDifferDianZan() {
        return differDianZan;
    }
}
