/*
 * Chained setters fill the season list, the current choice and the listener before showDialog.
 * onCreateDialog turns the seasons into a single-choice AlertDialog of their names with the
 * current one checked. A tap gives that season to the listener and dismisses the dialog.
 */
package com.yb.ballworld.score.ui.match.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.yb.ballworld.baselib.api.data.MatchLibSeason;

import java.util.ArrayList;
import java.util.List;

/** Picks one of a league's seasons. */
public class SeasonSelectDialog extends DialogFragment {
    public interface OnSeasonSelectListener {
        void onSelect(MatchLibSeason season);
    }

    private final List<MatchLibSeason> seasons = new ArrayList<>();
    private MatchLibSeason selected;
    private OnSeasonSelectListener listener;

    public SeasonSelectDialog setSeasonList(List<MatchLibSeason> list) {
        // The list is copied into this dialog's own list, so later changes to the caller's list do
        // not alter the choices. A null list throws in addAll.
        seasons.clear();
        seasons.addAll(list);
        return this;
    }

    public SeasonSelectDialog setSelectSeason(MatchLibSeason season) {
        selected = season;
        return this;
    }

    public SeasonSelectDialog setOnSeasonSelectListener(OnSeasonSelectListener l) {
        listener = l;
        return this;
    }

    public void showDialog(FragmentManager fm) {
        show(fm, "SeasonSelectDialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system, it has lost the seasons and the listener its host gave it, so
        // it closes; the host opens a new one on the next tap.
        if (savedInstanceState != null) {
            // With showsDialog off, the recreated fragment builds no dialog from its now empty
            // season list before it goes.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] names = new String[seasons.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = seasons.get(i).getSeasonName();
        }
        return new AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(names, seasons.indexOf(selected), (d, which) -> {
                    if (listener != null) {
                        // which indexes seasons in the same order the names were built from.
                        listener.onSelect(seasons.get(which));
                    }
                    d.dismiss();
                }).create();
    }
}
