/*
 * Holds string constants only, with no behaviour: Android intent names, a push extra key, a cache
 * folder name, monitoring environment labels, and the prompt and share-menu texts that other code
 * reads directly.
 */
package com.chad.library.adapter.base.constant;

/**
 * Shared constants: intent names, push extras, cache paths and the user-facing texts of common
 * prompts and share targets.
 */
public class BaseCommonConstant {
    /**
     * Holds the launcher category, not an action; together with Android_Intent_Action_Main it
     * matches the standard entry point of a launchable activity.
     */
    public static final String Android_Intent_Launch = "android.intent.category.LAUNCHER";
    public static final String Android_Intent_Action_Main = "android.intent.action.MAIN";
    /**
     * Extra key for push data; the code that puts it and the code that reads it must use this
     * exact string.
     */
    public static final String Android_Push_Extra_Bundle = "android_push_extra_bundle";

    /**
     * A relative folder name only; the caller decides which cache root it sits under.
     */
    public static final String Svg_Picture_Cache_Path = "svga_cache";

    // Ting Yun monitoring: the keys are issued per account and are not part of the source.
    public static final String Ting_Yun_Android_Dev_Key = "";
    /**
     * Each Name constant labels the environment of the Key constant declared just before it.
     */
    public static final String Ting_Yun_Android_Dev_Name = "android_dev";
    public static final String Ting_Yun_Android_Test_Key = "";
    public static final String Ting_Yun_Android_Test_Name = "android_test";
    public static final String Ting_Yun_Android_Pre_Key = "";
    public static final String Ting_Yun_Android_Pre_Name = "android_pre";
    public static final String Ting_Yun_Android_Release_Key = "";
    public static final String Ting_Yun_Android_Release_Name = "android_release";

    /**
     * User-facing Chinese texts for list footers, empty states, network errors and short toasts;
     * changing one changes every screen that reads it.
     */
    public static final String Had_Load_All = "已加载全部";
    public static final String Have_No_Data = "暂无数据";
    public static final String Net_Had_Error_Connect_Fail = "网络出了小差，连接失败~";
    public static final String Net_Had_Exception_Please_Try_Again = "网络异常，请重试";
    public static final String The_Function_Is_Developing = "该功能正在开发中";
    public static final String Had_Copy = "已复制";
    public static final String Video_Quality = "高清";

    /**
     * Labels of the share targets and item actions, in Chinese, shown as written.
     */
    public static final String We_Chat_Friend = "微信好友";
    public static final String We_Chat_Circle = "朋友圈";
    public static final String Qq_Friend = "QQ好友";
    public static final String Qq_Space = "QQ空间";
    public static final String Sina_WeiBo = "新浪微博";
    public static final String Face_To_Face = "面对面";
    public static final String Copy = "复制链接";
    public static final String Link = "链接";
    public static final String Report = "举报";
    public static final String Delete = "删除";
    public static final String More = "更多";
    public static final String Test_shareSDK = "分享";
}
