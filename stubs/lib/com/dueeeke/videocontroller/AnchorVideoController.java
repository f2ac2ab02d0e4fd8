// Stand-in for the DKPlayer fork's AnchorVideoController (library not served): the live room's controller.
package com.dueeeke.videocontroller;

import android.content.Context;

public class AnchorVideoController extends StandardVideoController {

    public AnchorVideoController(Context context) {
        super(context);
        setCanChangePosition(false);
    }
}
