/*
 * Holds Serializable material request values: the user, match and anchor user ids plus an int
 * type. Only userId can be read back here, and type is 0 until setType is called.
 */
package com.yb.ballworld.information.data;

import java.io.Serializable;

public class MaterialParams implements Serializable {
    private String userId;
    private String matchId;
    private String anchorUserId;
    private int type;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setAnchorUserId(String anchorUserId) {
        this.anchorUserId = anchorUserId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
