// Stand-in for BaseRecyclerViewAdapterHelper 2.x listener.OnItemClickListener (library not served).
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener extends BaseQuickAdapter.OnItemClickListener {
    void onItemClick(BaseQuickAdapter adapter, View view, int position);
}
