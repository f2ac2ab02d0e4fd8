/*
 * Holds one suggested search term in a public, writable field.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

public class SearchGuessData {
    public String name;
}
