/*
 * Holds the values of one material row; nothing here sets them, and createdDate stays a raw
 * string.
 */
package com.yb.ballworld.information.data;

/** A row of the user's material: a subscribed expert's piece or a bought one (price in diamonds). */
public class MaterialItem {
    private String title;
    private String nickName;
    private int price;
    private String createdDate;

    public String getTitle() {
        return title;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPrice() {
        return price;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
