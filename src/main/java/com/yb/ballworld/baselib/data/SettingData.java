/*
 * Holds a read-only event type and an isSelect int flag that callers may change.
 */
package com.yb.ballworld.baselib.data;

public class SettingData {
    private int eventType;
    private int isSelect;

    public int getEventType() {
        return eventType;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }
}
