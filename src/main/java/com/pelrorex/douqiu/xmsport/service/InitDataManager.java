/*
 * Runs the app's start-up work in three groups. The static init methods each start one SDK or
 * service, but only when the persisted flag "init_thirdsdk_key" is true. preInitData fires four
 * early configuration requests. initData fans requests out through the HTTP API objects built in
 * the constructor. Heavier preloads are handed to SingleThreadPool, and delayed calls go through a
 * Handler. Preloaded results are tracked by integer ids stored in LiveLoadDataManager and
 * MatchHomeDataManager, so later screens can pick them up. setInitThirdsdkKey(true) must have been
 * stored before the static init methods run, or each of them returns without effect.
 */
package com.pelrorex.douqiu.xmsport.service;

import android.app.Application;
import android.net.http.HttpResponseCache;
import android.os.Handler;

import com.bfw.lib.preloader.Preloader;
import com.bfw.lib.preloader.entity.PreloaderResult;
import com.bfw.lib.preloader.listener.DataLoader;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.pelrorex.douqiu.xmsport.TYDomainProviderConfig;
import com.pelrorex.douqiu.xmsport.httpapi.SplashHttpApi;
import com.pelrorex.douqiu.xmsport.ui.main.MainNewActivity;
import com.pelrorex.douqiu.xmsport.utils.AppConfig;
import com.pelrorex.douqiu.xmsport.utils.HuaweiAppmarketUtil;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.WorldCupDataManager;
import com.yb.ballworld.baselib.api.data.WorldCupBean;
import com.yb.ballworld.baselib.provider.ILiveProvider;
import com.yb.ballworld.baselib.provider.IMatchProvider;
import com.yb.ballworld.baselib.provider.ISettingProvider;
import com.yb.ballworld.baselib.provider.RouteProviderManager;
import com.yb.ballworld.baselib.utils.DebugUtils;
import com.yb.ballworld.baselib.utils.OpenInstallUtils;
import com.yb.ballworld.common.api.NewLableDataManager;
import com.yb.ballworld.common.api.ResourceConfigApi;
import com.yb.ballworld.common.api.bean.NewLableBean;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.baseapp.AccountConstants;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.baseapp.BaseApplication;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.im.iminterface.IMMessageReceive;
import com.yb.ballworld.common.im.iminterface.IMUtils;
import com.yb.ballworld.common.im.iminterface.PushUtils;
import com.yb.ballworld.common.im.jp.push.PushManager;
import com.yb.ballworld.common.sharesdk.ShareManager;
import com.yb.ballworld.common.thirdparty.bugly.BuglyMananger;
import com.yb.ballworld.common.thirdparty.umeng.UmengUtil;
import com.yb.ballworld.common.threadpool.SingleThreadPool;
import com.yb.ballworld.common.utils.AndroidSpUtils;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.httpdns.HttpDnsUtils;
import com.yb.ballworld.information.http.InfoHttpApi;
import com.yb.ballworld.information.ui.community.CommunityHttpApi;
import com.yb.ballworld.main.provider.LiveLoadDataManager;
import com.yb.ballworld.mission.LineServiceData2;
import com.yb.ballworld.score.data.FollowedHttpApi;
import com.yb.ballworld.score.ui.match.manager.MatchHomeDataManager;
import com.yb.ballworld.score.utils.Constants;
import com.yb.ballworld.user.data.UserHttpApi;

import java.io.File;
import java.util.List;

public class InitDataManager {
 /**
  * One API object per backend area, created once in the constructor and reused by preInitData,
  * initData and the preload helpers.
  */
 private InfoHttpApi infoHttpApi;
 private CommunityHttpApi communityHttpApi;
 private MatchHttpApi matchHttpApi;
 private FollowedHttpApi followedHttpApi;
 private ResourceConfigApi resourceConfigApi;
 private SplashHttpApi splashHttpApi;
 private LiveHttpApi liveHttpApi;

 /**
  * The no-argument Handler binds to the Looper of the thread that runs the constructor, so the
  * instance must be built on a thread with a Looper (normally the main thread), and the delayed
  * tasks in initData run on that thread.
  */
 private Handler mHandler;

 public InitDataManager() {
  this.infoHttpApi = new InfoHttpApi();
  this.communityHttpApi = new CommunityHttpApi();
  this.matchHttpApi = new MatchHttpApi();
  this.followedHttpApi = new FollowedHttpApi();
  this.resourceConfigApi = new ResourceConfigApi();
  this.splashHttpApi = new SplashHttpApi();
  this.liveHttpApi = new LiveHttpApi();

  mHandler = new Handler();
 }

 /**
  * 设置是否允许初始化第三方SDK
  *
  * @param ret 是否允许
  */
 public static void setInitThirdsdkKey(boolean ret) {
  // Persists the flag that every static init method below reads with a default of false, so
  // nothing third-party starts until this is called with true, and the choice survives restarts
  // because it is stored in preferences.
  AndroidSpUtils.put("init_thirdsdk_key", ret);
 }

 public static void initPush(BaseApplication baseApplication) {
  // Same gate as in every init method: an unset key reads as false and the method returns at once.
  boolean isInitThirdsdkKey = AndroidSpUtils.getBoolean("init_thirdsdk_key", false);
  if (!isInitThirdsdkKey) {
   return;
  }
  try {
   // Wrapped in try so that a failing push setup still lets PushManager.init run afterwards.
   PushUtils.getInstance().init(AppConfig.getPushType(), AppConfig.getPushRoomId(baseApplication), baseApplication);
  } catch (Exception e) {
   e.printStackTrace();
  }
  PushManager.init(baseApplication);
 }

 public static void initUmeng(Application baseApplication) {
  boolean isInitThirdsdkKey = AndroidSpUtils.getBoolean("init_thirdsdk_key", false);
  if (!isInitThirdsdkKey) {
   return;
  }
  // preInit is always called before init in this method.
  UmengUtil.preInit();
  UmengUtil.init();
 }

 public static void initBugly(Application baseApplication) {
  boolean isInitThirdsdkKey = AndroidSpUtils.getBoolean("init_thirdsdk_key", false);
  if (!isInitThirdsdkKey) {
   return;
  }
  // The last argument is the negation of isReleaseModel, so it is true for every build that is not
  // a release build.
  BuglyMananger.initBugly(baseApplication, MainNewActivity.class, "YOUR_BUGLY_APP_ID", !DebugUtils.isReleaseModel());
 }

 public static void initGDT(Application baseApplication) {
  boolean isInitThirdsdkKey = AndroidSpUtils.getBoolean("init_thirdsdk_key", false);
  if (!isInitThirdsdkKey) {
   return;
  }
 }

 public static void initOpenInstall(Application baseApplication) {
  boolean isInitThirdsdkKey = AndroidSpUtils.getBoolean("init_thirdsdk_key", false);
  if (!isInitThirdsdkKey) {
   return;
  }
  OpenInstallUtils.getI().init(baseApplication);
 }


 public static void initIM(BaseApplication baseApplication) {
  boolean isInitThirdsdkKey = AndroidSpUtils.getBoolean("init_thirdsdk_key", false);
  if (!isInitThirdsdkKey) {
   return;
  }
  try {
   // Both calls share one try block, so if IMUtils init throws, IMMessageReceive is not
   // initialised and the exception is only printed.
   IMUtils.getInstance().init(AppConfig.getIMType(), baseApplication);
   IMMessageReceive.getInstance().init(AppConfig.getPushRoomId(baseApplication), baseApplication);
  } catch (Exception e) {
   e.printStackTrace();
  }

 }

 public static void initSvga(Application baseApplication) {
  boolean isInitThirdsdkKey = AndroidSpUtils.getBoolean("init_thirdsdk_key", false);
  if (!isInitThirdsdkKey) {
   return;
  }
  try {
   // 128 * 1024 * 1024 = 134,217,728 bytes, the size limit passed to HttpResponseCache; any
   // exception, such as an IOException from install, is caught so start-up continues without the
   // cache.
   int networkCacheMaxSize = 128 * 1024 * 1024;
   File networkCacheDir = new File(baseApplication.getCacheDir(), BaseCommonConstant.Svg_Picture_Cache_Path);
   HttpResponseCache.install(networkCacheDir, networkCacheMaxSize);
  } catch (Exception e) {
   e.printStackTrace();
  }
 }

 /**
  * Picks a two-element array of key then name by build mode, checking test, beta and release in
  * that order and falling back to the dev pair when none matches; if two modes were reported true,
  * the earlier check wins.
  */
 private static String[] getTYMonitorParams() {
  String[] tingYunParams;
  if (DebugUtils.isTestModel()) {
   tingYunParams = new String[]{
     BaseCommonConstant.Ting_Yun_Android_Test_Key,
     BaseCommonConstant.Ting_Yun_Android_Test_Name,
   };
  } else if (DebugUtils.isBetaModel()) {
   tingYunParams = new String[]{
     BaseCommonConstant.Ting_Yun_Android_Pre_Key,
     BaseCommonConstant.Ting_Yun_Android_Pre_Name,
   };
  } else if (DebugUtils.isReleaseModel()) {
   tingYunParams = new String[]{
     BaseCommonConstant.Ting_Yun_Android_Release_Key,
     BaseCommonConstant.Ting_Yun_Android_Release_Name,
   };
  } else {
   tingYunParams = new String[]{
     BaseCommonConstant.Ting_Yun_Android_Dev_Key,
     BaseCommonConstant.Ting_Yun_Android_Dev_Name,
   };
  }
  return tingYunParams;
 }

 public static void initTingYun(Application baseApplication) {
  boolean isInitThirdsdkKey = AndroidSpUtils.getBoolean("init_thirdsdk_key", false);
  if (!isInitThirdsdkKey) {
   return;
  }
  String[] tingYunParams = getTYMonitorParams();
  //开发、测试环境直接返回
  if (DebugUtils.isDevModel() || DebugUtils.isTestModel()) {
   return;
  }
 }

 public static void initShareSDK(Application baseApplication) {
  boolean isInitThirdsdkKey = AndroidSpUtils.getBoolean("init_thirdsdk_key", false);
  if (!isInitThirdsdkKey) {
   return;
  }
  // Test builds and any mode not matched below both use the test configuration.
  if (DebugUtils.isTestModel()) {
   ShareManager.init(ShareManager.buildTest());
  } else if (DebugUtils.isBetaModel()) {
   ShareManager.init(ShareManager.buildBeta());
  } else if (DebugUtils.isReleaseModel()) {
   ShareManager.init(ShareManager.buildRelease());
  } else {
   ShareManager.init(ShareManager.buildTest());
  }
 }

 public static void initHttpDns(Application baseApplication) {
  boolean isInitThirdsdkKey = AndroidSpUtils.getBoolean("init_thirdsdk_key", false);
  if (!isInitThirdsdkKey) {
   return;
  }
  HttpDnsUtils.init(baseApplication);
 }

 public static void initDomainProvider(Application application) {
  boolean isInitThirdsdkKey = AndroidSpUtils.getBoolean("init_thirdsdk_key", false);
  if (!isInitThirdsdkKey) {
   return;
  }
  TYDomainProviderConfig.init(application);
 }

 /**
  * Issues the four requests in this order and returns nothing; their results are handled inside
  * the API objects.
  */
 public void preInitData() {
  resourceConfigApi.getServerTime();
  splashHttpApi.getPermissionSwitch();
  resourceConfigApi.getResourceConfig();
  resourceConfigApi.getSignKey();
 }


 public void initData() {
  // Live preloading is submitted to the pool so the calling thread is not blocked.
  SingleThreadPool.getInstance().execute(new Runnable() {
   @Override
   public void run() {
    preloadLiveData();
   }
  });

  infoHttpApi.getInfoTabDataCache();
  infoHttpApi.getLaunchImg(AppContext.getAppContext());
  infoHttpApi.getEchatUrl2(new ApiCallback<LineServiceData2>() {
   @Override
   public void onSuccess(LineServiceData2 lineServiceData) {
    // riskFlag is stored only when both the response and its flag are non-null; otherwise, or on
    // failure, the previously saved value stays in place.
    if (lineServiceData != null && lineServiceData.getRiskFlag() != null) {
     SpUtil.put("riskFlag", lineServiceData.getRiskFlag().booleanValue());

    }
   }

   @Override
   public void onFailed(int code, String er) {
   }
  });
  getCommunityData();
  new UserHttpApi().updateUserInfo();
  // Requests the odds book with a null argument; no result is handled here.
  matchHttpApi.queryOddsBook(null);
  // Match preloading also runs loadBallSettings first, which fills the score settings read by the
  // delayed task below.
  SingleThreadPool.getInstance().execute(new Runnable() {
   @Override
   public void run() {
    preloadMatchData();
   }
  });
  // Runs 1000 ms later on the Handler's thread. sortType is 1 when the football match_sort setting
  // is true and 2 otherwise; it reads whatever value that setting holds at that moment, which
  // loadBallSettings sets from preferences with a default of true.
  mHandler.postDelayed(new Runnable() {
   @Override
   public void run() {
    int sortType = Constants.ScoreSetConstant.Companion.getMatch_sort() ? 1 : 2;
    int state = 1;
    followedHttpApi.matchAttention(state, 1, sortType);
   }
  }, 1000);

  // Posted 3000 ms after initData; the exception is caught so a failure does not propagate out of
  // the Handler's thread.
  mHandler.postDelayed(new Runnable() {
   @Override
   public void run() {
    try {
     PushManager.postJPRegistrationID();
    } catch (Exception e) {
     e.printStackTrace();
    }

   }
  }, 3000);

  SingleThreadPool.getInstance().execute(new Runnable() {
   @Override
   public void run() {
    // Casts the app context to Application, which assumes AppContext returns the application
    // object.
    HuaweiAppmarketUtil.getTrackId(AppContext.getAppContext().getPackageName(), (Application) AppContext.getAppContext());
    // Label type 1 fills the main list. A null or empty reply stores null, so a stale list is
    // cleared, while a failure leaves the old value untouched.
    matchHttpApi.getMatchLableList(1, new ApiCallback<List<WorldCupBean>>() {
     @Override
     public void onSuccess(List<WorldCupBean> worldCupBeans) {
      if (worldCupBeans!=null&&worldCupBeans.size()>0){
       WorldCupDataManager.getInstance().setWorldCupBeans(worldCupBeans);
      }else {
       WorldCupDataManager.getInstance().setWorldCupBeans(null);
      }
     }

     @Override
     public void onFailed(int code, String er) {

     }
    });
    // Label type 2 follows the same rule but fills the materials list.
    matchHttpApi.getMatchLableList(2, new ApiCallback<List<WorldCupBean>>() {
     @Override
     public void onSuccess(List<WorldCupBean> worldCupBeans) {

      if (worldCupBeans!=null&&worldCupBeans.size()>0){
       WorldCupDataManager.getInstance().setWorldCupBeanMaterials(worldCupBeans);
      }else {
       WorldCupDataManager.getInstance().setWorldCupBeanMaterials(null);
      }

     }

     @Override
     public void onFailed(int code, String er) {

     }
    });
    // Same pattern: a non-empty list is stored, null or empty stores null, and a failure changes
    // nothing.
    matchHttpApi.getNewLableList(new ApiCallback<List<NewLableBean>>() {
     @Override
     public void onSuccess(List<NewLableBean> newLableBeans) {
      if (newLableBeans!=null&&newLableBeans.size()>0){
       NewLableDataManager.getInstance().setNewLableBean(newLableBeans);
      }else {
       NewLableDataManager.getInstance().setNewLableBean(null);
      }
     }

     @Override
     public void onFailed(int code, String er) {

     }
    });
   }
  });

 }

 private void getCommunityData() {
  communityHttpApi.getCommunityRecommendCache();
  communityHttpApi.getCommunityListCache();
 }

 /**
  * Requests push setting lists for types 1, 2, 5 and 3 in that order, then copies each sport's
  * saved preferences into the static settings holders. Any key never saved takes the default given
  * here; for example, the odds company id becomes 31 and the index type becomes "1". It must run
  * before code reads these holders, which is why preloadMatchData calls it first.
  */
 void loadBallSettings() {
  ISettingProvider settingProvider = RouteProviderManager.provide(ISettingProvider.class, "/MATCH/setting");
  settingProvider.querySettingPushList(1);
  settingProvider.querySettingPushList(2);
  settingProvider.querySettingPushList(5);
  settingProvider.querySettingPushList(3);

  //棒球
  Constants.ScoreBaseballSet.Companion.setMatch_sort(SpUtil.getBoolean("base_t_matchSort_Base", false));
  Constants.ScoreBaseballSet.Companion.setMatch_language(SpUtil.getInt("base_t_language_Base", 1));
  //网球
  Constants.ScoreTennisballSet.Companion.setMatch_sort(SpUtil.getBoolean("t_matchSort_tenis", false));
  Constants.ScoreTennisballSet.Companion.setMatch_language(SpUtil.getInt("t_language_tenis", 1));
  //篮球
  Constants.ScoreBasketballSet.Companion.setMatch_sort(SpUtil.getBoolean("b_matchSort_basket", true));
  Constants.ScoreBasketballSet.Companion.setMatch_language(SpUtil.getInt("b_language_basket", 1));
  Constants.ScoreBasketballSet.Companion.setMatch_rank_show(SpUtil.getBoolean("b_matchRankShow_basket", false));
  //足球
  Constants.ScoreSetConstant.Companion.setScore_model(SpUtil.getInt("f_score_model", 0));
  Constants.ScoreSetConstant.Companion.setMatch_sort(SpUtil.getBoolean("f_matchSort", true));
  Constants.ScoreSetConstant.Companion.setMatch_rank_show(SpUtil.getBoolean("f_matchRankShow", false));
  Constants.ScoreSetConstant.Companion.setMatch_redyellow_show(SpUtil.getBoolean("f_matchRedYellowShow", true));
  Constants.ScoreSetConstant.Companion.setMatch_language(SpUtil.getInt("f_language", 1));
  Constants.ScoreSetConstant.Companion.setRedcard_popups(SpUtil.getBoolean("f_redcardPopups", true));
  Constants.ScoreSetConstant.Companion.setScore_voice(SpUtil.getBoolean("f_scoreVoice", true));
  Constants.ScoreSetConstant.Companion.setScore_prompt_range(SpUtil.getBoolean("f_scorePromptRange", true));
  Constants.ScoreSetConstant.Companion.setFootball_cornerkick_warn(SpUtil.getBoolean("f_cornerkick_warn", true));
  Constants.ScoreSetConstant.Companion.setFootball_match_remaind(SpUtil.getInt("f_football_match_remind", 0));
  Constants.ScoreSetConstant.Companion.setFootball_index_type(SpUtil.getString("f_index_type", "1"));
  Constants.ScoreSetConstant.Companion.setFootball_odds_company_id(SpUtil.getInt("f_odd_company_id", 31));
  // Dark style is read from the same preferences and defaults to false.
  AccountConstants.AccountSetConstant.IS_DARK_STYLE = SpUtil.getBoolean(AccountConstants.AccountSetConstant.DARK_STYLE, false);
 }

 /**
  * Registers five loaders with Preloader, each returning an int id. The ids are stored in
  * LiveLoadDataManager so the live screens can fetch the matching results.
  */
 private void preloadLiveData() {
  ILiveProvider iLiveProvider = RouteProviderManager.provide(ILiveProvider.class, "/LIVE/live_service");
  // Final reference captured by the five anonymous loaders below.
  final ILiveProvider finalILiveProvider = iLiveProvider;
  int homeLoadId = Preloader.preload(new DataLoader<PreloaderResult>() {
   @Override
   public PreloaderResult loadData() {
    return finalILiveProvider.loadAnchorHome();
   }
  });

  LiveLoadDataManager.getInstance().setHomeLoadId(homeLoadId);

  int hotAnchorLoadId = Preloader.preload(new DataLoader<PreloaderResult>() {

   @Override
   public PreloaderResult loadData() {
    return finalILiveProvider.loadHotAnchor();
   }
  });

  LiveLoadDataManager.getInstance().setHotAnchorLoadId(hotAnchorLoadId);

  int bannerLoadId = Preloader.preload(new DataLoader<PreloaderResult>() {

   @Override
   public PreloaderResult loadData() {
    return finalILiveProvider.loadBannerData();
   }
  });

  LiveLoadDataManager.getInstance().setBannerLoadId(bannerLoadId);

  int hotMatchLoadId = Preloader.preload(new DataLoader<PreloaderResult>() {

   @Override
   public PreloaderResult loadData() {
    return finalILiveProvider.loadHotMatch();
   }
  });

  LiveLoadDataManager.getInstance().setHotMatchLoadId(hotMatchLoadId);

  int subLoadId = Preloader.preload(new DataLoader<PreloaderResult>() {

   @Override
   public PreloaderResult loadData() {
    return finalILiveProvider.loadSubBanner();
   }
  });
  LiveLoadDataManager.getInstance().setSubBannerLoadId(subLoadId);

  // Called only after all five ids have been stored, so the manager starts listening with every id
  // already set.
  LiveLoadDataManager.getInstance().startListenData();
 }

 /**
  * Loads settings, then static info, extends and odds through the match provider, then registers
  * the match list loader and stores its id in MatchHomeDataManager for the home screen to collect.
  */
 private void preloadMatchData() {
  loadBallSettings();

  final IMatchProvider provider = RouteProviderManager.provide(IMatchProvider.class, "/MATCH/match_service");
  provider.loadMatchListStaticInfo();
  provider.loadMatchListExtends();
  provider.loadMatchListOdds();

  int preloadId = Preloader.preload(new DataLoader<PreloaderResult>() {
   @Override
   public PreloaderResult loadData() {
    return provider.loadMatchDataList();
   }
  });

  MatchHomeDataManager.getInstance().setPreloadId(preloadId);
 }
}
