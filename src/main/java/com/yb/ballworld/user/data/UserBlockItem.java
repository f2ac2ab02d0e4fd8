/*
 * One blocked entry: user id, nick name, avatar URL and block type.
 */
package com.yb.ballworld.user.data;

public class UserBlockItem {
    public String userId;
    public String nickName;
    public String userHeadImgUrl;
    public int blockType;
}
