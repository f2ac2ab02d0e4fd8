/*
 * Plain holder for one share-sheet cell. Its int fields start at 0 until set, and bgResId is the
 * resource id of the cell's icon.
 */
package com.yb.ballworld.common.sharesdk;

/** One target of a share sheet: its id (what a tap does), name and icon. */
public class InfoShareBean {
    private int id;
    private String name;
    private int bgResId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBgResId() {
        return bgResId;
    }

    public void setBgResId(int bgResId) {
        this.bgResId = bgResId;
    }
}
