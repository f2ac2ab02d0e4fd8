/*
 * A class with no fields or methods, so it holds no data.
 */
package com.yb.ballworld.baselib.data.event;

public class MatchBGEvent1 {
}
