/*
 * Launch options for the live room, serialized into the intent extra by LiveLauncher, which reads
 * the flag and the request code.
 */
package com.yb.ballworld.launcher.entity;

import java.io.Serializable;

public class LiveParams implements Serializable {
    private String anchorId;
    private String tabName;
    private int from;
    /**
     * Intent flags added to the launch intent when nonzero; 0 leaves the intent's flags untouched.
     */
    private int flag;
    /**
     * Above 0, LiveLauncher starts the room for a result with this code; 0 or less starts it
     * plainly.
     */
    private int requestCode;
    private boolean openFullScreen;

    public LiveParams() {
    }

    public LiveParams(String anchorId) {
        this.anchorId = anchorId;
    }

    public LiveParams(String anchorId, String tabName) {
        this.anchorId = anchorId;
        this.tabName = tabName;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getFlag() {
        return flag;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public boolean isOpenFullScreen() {
        return openFullScreen;
    }

    public void setOpenFullScreen(boolean openFullScreen) {
        this.openFullScreen = openFullScreen;
    }
}
