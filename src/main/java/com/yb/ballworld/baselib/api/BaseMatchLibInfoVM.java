/*
 * Only holds the MatchTask interface, which maps one statistics object to rows of bars.
 */
package com.yb.ballworld.baselib.api;

import com.yb.ballworld.baselib.api.data.MatchLibInfoBarStat;
import com.yb.ballworld.material.entity.BarInfo;

import java.util.List;

public class BaseMatchLibInfoVM {
    /** Reshapes a season's bar statistics into the bar rows a page shows. */
    public interface MatchTask {
        List<List<BarInfo>> doTask(MatchLibInfoBarStat stat);
    }
}
