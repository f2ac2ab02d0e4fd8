/*
 * An InfoNews under its own type, adding no members; it is the element type of newsTopBlocks.
 */
package com.yb.ballworld.information.ui.home.bean.hot;

import com.yb.ballworld.information.data.InfoNews;

public class NewsTopBlocks extends InfoNews {
}
