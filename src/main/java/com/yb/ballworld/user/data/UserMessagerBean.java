/*
 * Wraps a list of MesTypeListBeen records, null until filled.
 */
package com.yb.ballworld.user.data;

import java.util.List;

public class UserMessagerBean {
    private List<MesTypeListBeen> records;

    public List<MesTypeListBeen> getRecords() {
        return records;
    }
}
