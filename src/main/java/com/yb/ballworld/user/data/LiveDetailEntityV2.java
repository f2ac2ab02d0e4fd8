/*
 * An empty type with no fields or methods, so it carries no data.
 */
package com.yb.ballworld.user.data;

public class LiveDetailEntityV2 {
}
