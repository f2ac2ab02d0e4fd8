/*
 * Declares one callback: implementations get the whole LiveSearch and return a list whose element
 * type is left open.
 */
package com.yb.ballworld.common.vm;

import com.yb.ballworld.baselib.data.live.data.entity.LiveSearch;

import java.util.List;

/** Turns a search result's news part into the list the result page shows. */
public interface LiveSearchNewsHandler {
    List<?> handle(LiveSearch search);
}
