/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.yb.ballworld.score.ui.detail.entity;

public class TennisMatchEventBean {
}
