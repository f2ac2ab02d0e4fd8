// Stand-in for DKPlayer's IGestureComponent (fork library not served): feedback for slide gestures on the player.
package com.dueeeke.videoplayer.controller;

public interface IGestureComponent extends IControlComponent {

    void onStartSlide();

    void onStopSlide();

    /** percent: 0..100 */
    void onVolumeChange(int percent);

    /** percent: 0..100 */
    void onBrightnessChange(int percent);
}
