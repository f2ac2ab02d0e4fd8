/*
 * Combines the adapter library's item view type with a level that blocks are ordered by.
 */
package com.yb.ballworld.common.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A block of the live home list; blocks are sorted by level.
 */
public interface LevelComparable extends MultiItemEntity {
    int getLevel();
}
