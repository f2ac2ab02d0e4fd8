/*
 * Exposes a public, mutable list of MatchInfo entries and has no methods.
 */
package com.yb.ballworld.baselib.data.live.data.anchor.data;

import com.yb.ballworld.baselib.data.live.data.anchor.entity.MatchInfo;

import java.util.List;

public class MatchAppointment {
    public List<MatchInfo> list;
}
