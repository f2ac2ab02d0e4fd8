/*
 * Creates the page with its number stored under "index" in the arguments Bundle, so the value
 * survives when Android recreates the fragment.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui.football;

import android.os.Bundle;

/** The full list (type 0) or the hot leagues' list (type 5): live matches, then today's upcoming. */
public class AllFootballFragment extends BaseFootballFragment {
    public static AllFootballFragment newInstance(int index) {
        AllFootballFragment f = new AllFootballFragment();
        Bundle b = new Bundle();
        b.putInt("index", index);
        f.setArguments(b);
        return f;
    }
}
