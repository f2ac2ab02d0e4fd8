/*
 * Maps a statistic type to its table header labels. Types 1 and 2 share three labels and differ
 * only in the fourth, and any other value gets three labels.
 */
package com.yb.ballworld.baselib.api;

import java.util.Arrays;
import java.util.List;

/** Column headers of the data-centre table for each statistic type. */
public class MatchDataParamsUtils {
    /**
     * Each call builds a new fixed-size list, so add or remove on the result throws
     * UnsupportedOperationException.
     */
    public static List<String> getHeaderList(int statType) {
        switch (statType) {
            case 1:
                return Arrays.asList("排名", "球员", "球队", "进球");
            case 2:
                return Arrays.asList("排名", "球员", "球队", "助攻");
            default:
                return Arrays.asList("排名", "球队", "数据");
        }
    }
}
