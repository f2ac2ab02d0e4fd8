/*
 * A class without members; its instances carry no state.
 */
package com.yb.ballworld.baselib.data.live.data;

public class AnchorContribution {
}
