// Stand-in for the DKPlayer fork's PlayerConstant (library not served): texts of the player's components.
package com.dueeeke.videocontroller.constant;

public final class PlayerConstant {

    public static final String Attention = "关注";
    public static final String Had_Attention = "已关注";

    private PlayerConstant() {
    }
}
