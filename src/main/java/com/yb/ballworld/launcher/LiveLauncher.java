/*
 * Builds the intent for the live room by class name and starts it from a Context or a Fragment,
 * with the params serialized under ParamsUtil.KEY. A positive requestCode starts the room for a
 * result; any other value gives a plain start. toMatchLiveActivity instead hands the match id and
 * sport type to RouterIntent.
 */
package com.yb.ballworld.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.launcher.entity.MatchLiveParams;

/** Opens the live room of the anchor that the params name (by class name: the room is in the main module). */
public class LiveLauncher {
    private static final String LIVE_ROOM = "com.yb.ballworld.main.liveroom.activity.PCLiveActivity";

    public static void toLiveActivity(Context context, LiveParams params) {
        if (context == null || params == null) return;
        Intent intent = intent(context, params);
        // Only an Activity can start for a result; a non-Activity context that has a requestCode
        // falls through to a plain start.
        if (context instanceof Activity && params.getRequestCode() > 0) {
            ((Activity) context).startActivityForResult(intent, params.getRequestCode());
        } else {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void toLiveActivity(Fragment fragment, LiveParams params) {
        if (fragment == null || fragment.getContext() == null || params == null) return;
        Intent intent = intent(fragment.getContext(), params);
        // Starting through the fragment routes the result to the fragment's own onActivityResult.
        if (params.getRequestCode() > 0) {
            fragment.startActivityForResult(intent, params.getRequestCode());
        } else {
            fragment.startActivity(intent);
        }
    }

    /** A match's detail page (MatchLiveActivity). */
    public static void toMatchLiveActivity(Context context, MatchLiveParams params) {
        if (context == null || params == null) return;
        RouterIntent.startMatchDetailActivity(context, params.getMatchId(), params.getSportType());
    }

    private static Intent intent(Context context, LiveParams params) {
        Intent intent = new Intent().setClassName(context, LIVE_ROOM);
        intent.putExtra(ParamsUtil.KEY, params);
        // A flag of 0 adds nothing; any other value is OR-ed into the intent's flags.
        if (params.getFlag() != 0) intent.addFlags(params.getFlag());
        return intent;
    }
}
