/*
 * Declares an empty type with no fields or methods of its own.
 */
package com.yb.ballworld.baselib.data.match;

public class ChatTxtColor {
}
