package com.yb.ballworld.common.data.bean;

/**
 * A block of the live home list; blocks are sorted by level.
 */
public interface LevelComparable {
    int getLevel();
}
