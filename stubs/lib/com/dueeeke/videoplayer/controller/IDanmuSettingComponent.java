// Stand-in for the DKPlayer fork's IDanmuSettingComponent (library not served): the danmu settings panel.
package com.dueeeke.videoplayer.controller;

public interface IDanmuSettingComponent extends IControlComponent {

    void showSetting(boolean isShowSetting);

    /** state: 0 danmu on (2 lines), 1 danmu on (all lines), 2 danmu off. */
    void onDanmuStateChange(int state);
}
