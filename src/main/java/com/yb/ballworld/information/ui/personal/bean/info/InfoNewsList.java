/*
 * Gives the generic list response a concrete InfoNews element type, so that parsing can name a
 * single class.
 */
package com.yb.ballworld.information.ui.personal.bean.info;

import com.yb.ballworld.common.data.bean.ResponseListBean;
import com.yb.ballworld.information.data.InfoNews;

public class InfoNewsList extends ResponseListBean<InfoNews> {
}
