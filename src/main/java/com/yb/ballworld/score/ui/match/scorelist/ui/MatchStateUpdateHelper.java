/*
 * Moves a match row within a BaseQuickAdapter list when the match's status changes. updateItem
 * accepts only the forward steps 1→2 and 2→3. It stores the new status and removes the row, and
 * when a match starts (2) it refreshes the header and reinserts the match at the top.
 * loadMatchCount and updateRootItem scan the adapter, counting match rows by data type and
 * locating header rows of item type 0.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;
import com.yb.ballworld.score.data.MatchScoreRootBean;

/**
 *
 * desc   : 比赛 开赛 结束改变的更新
 */
public class MatchStateUpdateHelper {

    /**
     * The caller's adapter; this helper changes its data in place.
     */
    private BaseQuickAdapter mAdapter;

    public MatchStateUpdateHelper(BaseQuickAdapter mAdapter){
        this.mAdapter = mAdapter;
    }

    public final void updateItem(int position, int matchStatus) {
        MultiItemEntity item = (MultiItemEntity) mAdapter.getItem(position);
        // Headers and any other non-match rows are ignored.
        if (item == null || !(item instanceof MatchScheduleScoreBean)){
            return;
        }
        MatchScheduleScoreBean  item1 = (MatchScheduleScoreBean) item;
        if (item1 == null){
            return;
        }
        // An unchanged status does nothing; status values other than 2 and 3 skip the ordering
        // checks.
        if (matchStatus != item1.getMatch().getStatus()) {
            if (matchStatus == 2) {
                if (item1.getMatch().getStatus() != 1) {
                    return;
                }
            } else if (matchStatus == 3) {
                if (item1.getMatch().getStatus() != 2) {
                    return;
                }
            }
            // The status is set on the shared match object, which the new bean below wraps again.
            item1.getMatch().setStatus(matchStatus);
            mAdapter.remove(position);

            if (matchStatus == 2) {
                //开赛后更新标题
                updateRootItem(matchStatus);
                // Builds a new bean around the same match object and places it first in the list.
                MatchScheduleScoreBean bean = new MatchScheduleScoreBean(item1.getMatch(), 1, 2);
                mAdapter.addData(0, bean);
            }
        }
    }

    /**
     * 获取对应的赛事数量
     * @param dataType 1:进行中 2:未开赛
     * @return 对应的数量
     */
    private final int loadMatchCount(int dataType){
        int size = 0;
        if (mAdapter != null){
            int itemCount = mAdapter.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                MultiItemEntity item = (MultiItemEntity)mAdapter.getItem(i);
                // Item type 0 marks header rows, so these are never counted.
                if (item == null || item.getItemType() == 0 || !(item instanceof MatchScheduleScoreBean)){
                    continue;
                }
                if (dataType == 1 && ((MatchScheduleScoreBean) item).getDataType() == 1){
                    size++ ;
                } else if (dataType == 2 && ((MatchScheduleScoreBean) item).getDataType() == 2){
                    size ++ ;
                }
            }
        }
        return size;
    }

    /**
     * 更新头部数量  例如有多少场即将开赛
     */
    private final void updateRootItem(int dataType){
        int matchCount = loadMatchCount(dataType);
        //进行中的赛事数量为0时 在顶部添加即将开赛的标题
        if (dataType == 2 && loadMatchCount(1) == 0){
            String value = AppUtils.getString(R.string.score_uncoming_count);
            if (!TextUtils.isEmpty(value)){
                mAdapter.addData(0, new MatchScoreRootBean(String.format(value, matchCount)));
            }
            return;
        }
        int itemCount = mAdapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            MultiItemEntity item = (MultiItemEntity)mAdapter.getItem(i);
            if (item == null || item.getItemType() != 0 || !(item instanceof MatchScoreRootBean)) continue;
            MatchScoreRootBean rootBean = (MatchScoreRootBean) item;
            // The header to edit is found by its text containing "即将", not by its position.
            if (dataType == 2 && rootBean.value.contains("即将")){
                rootBean.value = String.format(AppUtils.getString(R.string.score_uncoming_count), matchCount);
                mAdapter.notifyItemChanged(i);
                // A zero count removes the header after updating it; the break stops the loop, so
                // the index shift from removal does no harm.
                if (matchCount == 0){
                    //要移除
                    mAdapter.remove(i);
                }
                break;
            }
        }
    }

}
