/*
 * Holds one shared goal-animation helper in a static field.
 */
package com.yb.ballworld.score;

import com.yb.ballworld.score.ui.match.scorelist.ui.anima.ScoreAnimationHelperFoot;

/** The score tab's goal-animation helper that pushes and list refreshes report goals to. */
public class ScoreManager {
    /**
     * Null until setScore is called; the last value set wins.
     */
    private static ScoreAnimationHelperFoot score;

    public static void setScore(ScoreAnimationHelperFoot helper) {
        score = helper;
    }

    public static ScoreAnimationHelperFoot getScore() {
        return score;
    }
}
