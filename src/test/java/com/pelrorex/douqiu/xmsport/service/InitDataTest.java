/*
 * Runs InitDataManager.initData for a signed-in user against a fresh server. It then waits for
 * each kind of start-up data to land where the app reads it. The managers are singletons that
 * outlive a test, so their caches are cleared first; otherwise data from another test could
 * satisfy the waits. Finally the main activity is built to check the blocked-league list it loads.
 */
package com.pelrorex.douqiu.xmsport.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.pelrorex.douqiu.AppHarness;
import com.pelrorex.douqiu.xmsport.ui.main.MainNewActivity;
import com.yb.ballworld.baselib.api.WorldCupDataManager;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.repository.UserResourceRepository;
import com.yb.ballworld.common.api.NewLableDataManager;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.main.provider.LiveLoadDataManager;
import com.yb.ballworld.score.ui.match.manager.FootballDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/**
 * A signed-in start: the start-up data (user, configs, labels, match and live lists) reaches the
 * managers and settings the app reads it from.
 */
@RunWith(RobolectricTestRunner.class)
public class InitDataTest {

    @Test
    public void startLoadsUserConfigsAndLabelsAndHandsThemOn() {
        ApiServer server = AppHarness.server();
        // A token issued by the server's store for uid 10001 makes the requests count as that
        // user's. The nickname is left out, so only the profile fetch can fill it.
        LoginManager.setUserInfo(new Gson().fromJson("{\"uid\":10001,\"token\":\"" + server.store().issueToken(10001) + "\"}", UserInfo.class));
        WorldCupDataManager.getInstance().setWorldCupBeans(null);
        NewLableDataManager.getInstance().setNewLableBean(null);
        // Nulling the static instance forces a new repository, so isBlock cannot answer from an
        // earlier test's data.
        UserResourceRepository.instance = null;
        LiveLoadDataManager.getInstance().clearRecommendCacheData();
        FootballDataManager.getInstance().onCreate();

        new InitDataManager().initData();
        WorldCupDataManager labels = WorldCupDataManager.getInstance();
        // One wait covers every result, so the order in which the requests return does not matter.
        // The nickname check shows the user profile was fetched and stored.
        assertTrue(AppHarness.idleUntil(() -> labels.getWorldCupBeans() != null && labels.getWorldCupBeanMaterials() != null
                && NewLableDataManager.getInstance().getNewLableBeans() != null && SpUtil.getString("f_all_company_name").contains("澳门")
                && "球迷老王".equals(LoginManager.getUserInfo().getNickName()), 10000));
        // The expected counts are two labels and one material from the server's data.
        assertEquals(2, labels.getWorldCupBeans().size());
        assertEquals(1, labels.getWorldCupBeanMaterials().size());
        // today's football matches going, for the score tab
        assertTrue(AppHarness.idleUntil(() -> FootballDataManager.getInstance().getGoingDataList() != null, 5000));
        assertFalse(FootballDataManager.getInstance().getGoingDataList().isEmpty());
        // the live tab's recommend page: banner, sub-banner and hot match blocks, then the five anchors live
        assertTrue(AppHarness.idleUntil(() -> LiveLoadDataManager.getInstance().getCount() == 4, 5000));
        assertEquals(3 + 5, LiveLoadDataManager.getInstance().getResult().getData().size());

        // the main screen then loads the user's resources: the leagues blocked for this user
        Robolectric.buildActivity(MainNewActivity.class).setup();
        // League 301 must become blocked while 82 stays unblocked, so the check is per league
        // rather than a blanket block.
        assertTrue(AppHarness.idleUntil(() -> UserResourceRepository.isBlock("301"), 5000));
        assertFalse(UserResourceRepository.isBlock("82"));
    }
}
