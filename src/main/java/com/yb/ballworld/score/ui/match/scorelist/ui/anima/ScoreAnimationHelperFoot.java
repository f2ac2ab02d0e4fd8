/*
 * Shows a toast with the match's current teams and score, but only while its activity is still
 * alive.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui.anima;

import android.app.Activity;

import com.bfw.util.ToastUtils;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;

/** Announces a goal in a live football match of the list ("主队 1-0 客队"). */
public class ScoreAnimationHelperFoot {
    private final Activity activity;

    public ScoreAnimationHelperFoot(Activity activity) {
        this.activity = activity;
    }

    public void showGoal(MatchScheduleListItemBean match) {
        // No toast is shown once the activity is gone or closing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ToastUtils.showToast(match.getHostTeamName() + " " + match.hostTeamScore + "-" + match.guestTeamScore + " " + match.getGuestTeamName());
    }
}
