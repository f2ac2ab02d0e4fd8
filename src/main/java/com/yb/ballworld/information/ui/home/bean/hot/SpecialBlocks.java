/*
 * Declares no members; it is the type of the specialBlocks fields.
 */
package com.yb.ballworld.information.ui.home.bean.hot;

public class SpecialBlocks {
}
