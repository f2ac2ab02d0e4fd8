/*
 * Adds nothing to RecommendAnchorBean; build copies these into its recommend list.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

public class LiveDetailRecommendEntity extends LiveDetailEntityV4.RecommendAnchorBean {
}
