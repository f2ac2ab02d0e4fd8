/*
 * Holds one popular search entry, of which only the name is kept.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

public class LiveSearchPopular {
    private String name;


    public String getName() {
        return name;
    }
}
