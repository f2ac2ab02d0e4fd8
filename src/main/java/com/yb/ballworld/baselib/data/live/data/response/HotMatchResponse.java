/*
 * Holds the hot list answer: live rooms, hot matches per sport (football, basketball, tennis and
 * baseball) and recommended rooms. Any list may be null when absent.
 */
package com.yb.ballworld.baselib.data.live.data.response;

import com.yb.ballworld.baselib.data.live.data.entity.HotMatchEntity;
import com.yb.ballworld.baselib.data.live.data.entity.MatchLiveEntity;
import java.util.List;

public class HotMatchResponse {
    public List<MatchLiveEntity> matchLiveList;
    public List<HotMatchEntity> footballMatch;
    public List<HotMatchEntity> basketballMatch;
    public List<HotMatchEntity> tennisMatch;
    public List<HotMatchEntity> baseballMatch;
    public List<MatchLiveEntity> recommendInfoList;
}
