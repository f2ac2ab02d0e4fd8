package com.yb.ballworld.common.im;

/** A command pushed on the switch room; cmdType 0 asks for fresh domains. Absent means none. */
public class PushCmd {
    public int cmdType = -1;
}
