/*
 * Declares an empty class with no fields or methods, so instances hold no data.
 */
package com.yb.ballworld.baselib.api.entity;

public class BasketFenChaBean {
}
