/*
 * Data holder for a league group: its name, logo, e-sport flag and leagues. It has only getters,
 * and list is null until it is filled.
 */
package com.yb.ballworld.baselib.widget.drag;

import java.util.List;

/** A group of leagues (a continent or region) with its leagues. */
public class MatchLibGroup {
    public boolean isESport;
    private String cnName;
    private String logo;
    private List<MatchLib> list;

    public String getCnName() {
        return cnName;
    }

    public String getLogo() {
        return logo;
    }

    public List<MatchLib> getList() {
        return list;
    }
}
