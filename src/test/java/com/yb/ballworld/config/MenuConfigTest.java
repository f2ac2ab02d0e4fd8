package com.yb.ballworld.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.pelrorex.douqiu.AppHarness;
import com.yb.ballworld.baselib.data.live.data.entity.UserResources;
import com.yb.ballworld.baselib.repository.UserResourceRepository;
import com.yb.ballworld.common.api.ResourceConfigApi;
import com.yb.ballworld.config.anchor.AnchorDetailConfig;
import com.yb.ballworld.config.api.MenuConfigHelper;
import com.yb.ballworld.config.index.IndexConfig;
import com.yb.ballworld.config.match.MatchConfig;
import com.yb.ballworld.config.match.MatchESportConfig;
import com.yb.ballworld.config.match.MatchFootballConfig;
import com.yb.ballworld.config.mine.MineConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The module configs follow the server's menu config and the switches kept in SharedPreferences. */
@RunWith(RobolectricTestRunner.class)
public class MenuConfigTest {

    @Test
    public void configsReadServerConfigAndPreferences() throws Exception {
        JsonObject config = AppHarness.server().store().seed.getAsJsonObject("main").getAsJsonObject("resourceConfig");
        config.getAsJsonObject("menus").addProperty("mine", false);
        config.getAsJsonObject("menus").addProperty("matchTennisBall", false);

        // nothing from the server yet: every switch is on, the private chat (a preference) off
        MenuConfigHelper.getInstance().initFile();
        assertTrue(MineConfig.isShow());
        assertTrue(MatchConfig.isShowListOdd());
        assertFalse(AnchorDetailConfig.isShowLivePrivateChat());

        new ResourceConfigApi().getResourceConfig();
        assertTrue(AppHarness.idleUntil(() -> !MineConfig.isShow(), 5000));
        assertFalse(MatchConfig.isShowListOdd());
        assertFalse(MatchESportConfig.isShowCSGO());
        assertTrue(MatchConfig.isShow());
        assertTrue(IndexConfig.isShow() && IndexConfig.isShowInfo());
        assertFalse(MatchConfig.isShowEsport());
        // tennis off leaves baseball on: each sport follows its own switch
        assertFalse(MatchConfig.isShowTennisball());
        assertTrue(MatchConfig.isShowBaseball());
        assertTrue(AnchorDetailConfig.isShowLivePrivateChat());
        assertEquals("https://chat.example/private", AnchorDetailConfig.getPrivateLink());

        // a blocked league hides the video button although the video switch is on
        UserResources res = new UserResources();
        res.setBlockingLeagueIds(new int[]{7});
        UserResourceRepository.instance = res;
        assertTrue(MatchFootballConfig.isShowVideoBt("8"));
        assertFalse(MatchFootballConfig.isShowVideoBt("7"));
        UserResourceRepository.instance = null;
    }
}
