/*
 * Declares no fields or methods.
 */
package com.yb.ballworld.common.data.bean;

public class FootballPlayerInfoDetail {
}
