/*
 * Holds the praise presenter interface, which loads by reference id and reports through a
 * PraiseResultListener.
 */
package com.yb.ballworld.information.ui.home.vm;

import com.yb.ballworld.information.ui.home.listener.PraiseResultListener;

public class InfoPraiseContract {
     public interface IInfoPraisePresenter {
        void loadData(String refId, PraiseResultListener listener);
    }
}
