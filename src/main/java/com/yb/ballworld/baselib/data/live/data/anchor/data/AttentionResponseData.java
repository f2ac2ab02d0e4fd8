/*
 * Fixes ResponseListBean's type argument to FollowItemData and adds no members.
 */
package com.yb.ballworld.baselib.data.live.data.anchor.data;

import com.yb.ballworld.common.data.bean.ResponseListBean;

public class AttentionResponseData extends ResponseListBean<FollowItemData> {
}
