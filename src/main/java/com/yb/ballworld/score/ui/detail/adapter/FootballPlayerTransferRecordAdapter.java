/*
 * Binds each transfer entry to one row, copying its four text fields into their views.
 */
package com.yb.ballworld.score.ui.detail.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.api.data.FootballPlayerTransferRecord.TransferBean;
import com.yb.ballworld.score.R;

/** A football player's transfers: date, from club, to club, fee. */
public class FootballPlayerTransferRecordAdapter extends BaseQuickAdapter<TransferBean, BaseViewHolder> {

    public FootballPlayerTransferRecordAdapter() {
        super(R.layout.item_player_transfer);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferBean item, int position) {
        // Values are shown unformatted, so the date and fee appear exactly as the item holds them.
        helper.setText(R.id.tv_transfer_time, item.transferTime)
                .setText(R.id.tv_transfer_from, item.fromTeamName)
                .setText(R.id.tv_transfer_to, item.toTeamName)
                .setText(R.id.tv_transfer_fee, item.transferFee);
    }
}
