/*
 * Has no fields or methods; instances carry no data of their own.
 */
package com.yb.ballworld.baselib.api.data;

public class FifaRankData {
}
