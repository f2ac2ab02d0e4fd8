/*
 * Creates the followed-matches page with its number under "index" in the arguments Bundle, which
 * Android restores along with the fragment.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui.football;

import android.os.Bundle;

/** The followed matches (type 4) among today's live and upcoming ones. */
public class CollectionFootballFragment extends BaseFootballFragment {
    public static CollectionFootballFragment newInstance(int index) {
        CollectionFootballFragment f = new CollectionFootballFragment();
        Bundle b = new Bundle();
        b.putInt("index", index);
        f.setArguments(b);
        return f;
    }
}
