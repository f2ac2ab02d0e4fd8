/*
 * Customer-service link and its jump type, read through getters.
 */
package com.yb.ballworld.mission;

public class LineServiceData {
    private String echatUrl;
    private String echatJumpType;

    public String getEchatUrl() {
        return echatUrl;
    }

    public String getEchatJumpType() {
        return echatJumpType;
    }
}
