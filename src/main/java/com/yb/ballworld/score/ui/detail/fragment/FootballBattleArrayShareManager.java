/*
 * Shows the football lineup share image dialog for an Activity. A toast tells the user when no
 * share data is given.
 */
package com.yb.ballworld.score.ui.detail.fragment;

import android.app.Activity;

import com.bfw.util.ToastUtils;
import com.yb.ballworld.baselib.api.data.FootballBattleArrayShareData;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.ui.detail.dialog.FootballBattleArrayImgShowDialog2;

public class FootballBattleArrayShareManager {
    private Activity context;
    public FootballBattleArrayShareManager(Activity context) {
        this.context = context;
    }

    /**
     * Null data shows a network-failure toast; any other data opens
     * FootballBattleArrayImgShowDialog2 bound to the stored Activity.
     */
    public void share(FootballBattleArrayShareData shareData) {

        if (shareData == null){
            ToastUtils.showToast(AppUtils.getString(R.string.score_net_exception_connect_fail));
            return;
        }
        FootballBattleArrayImgShowDialog2 imgShowDialog = new FootballBattleArrayImgShowDialog2(context, shareData);
        imgShowDialog.show();
    }


}
