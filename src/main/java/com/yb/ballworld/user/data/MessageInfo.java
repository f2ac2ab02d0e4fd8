package com.yb.ballworld.user.data;

import java.io.Serializable;

public class MessageInfo {
    public static class MessageBean implements Serializable {
    }
}
