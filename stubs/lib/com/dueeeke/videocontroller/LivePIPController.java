// Stand-in for the DKPlayer fork's LivePIPController (library not served): the small window's controller, which
// hosts the window's own view and does not follow the device's rotation.
package com.dueeeke.videocontroller;

import android.content.Context;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class LivePIPController extends BaseVideoController {

    public LivePIPController(Context context) {
        super(context);
    }

    public void disableOrientation() {
        setEnableOrientation(false);
    }
}
