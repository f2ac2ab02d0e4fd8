/*
 * Shows the headline area as a second tab strip whose tabs come from InfoTabVM. initData shows the
 * loading state and asks the view model to load. The observer in bindEvent either builds tabs
 * through adapterTab for a non-empty label list or shows the empty or network-error page, whose
 * retry runs initData again. adapterTab builds fragmentList and titleList on a background thread
 * from each label's id, type and media type, gating most pages on config flags. It then wires the
 * pager, tab layout and listeners on the UI thread.
 */
package com.yb.ballworld.information;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.base.H5WebFragment;
import com.yb.ballworld.common.base.LifecycleHandler;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.config.index.IndexConfig;
import com.yb.ballworld.config.index.IndexInfoConfig;
import com.yb.ballworld.information.ui.home.bean.TabEntity;
import com.yb.ballworld.information.ui.home.view.InfoHotListFragment;
import com.yb.ballworld.information.ui.home.view.InfoNewsListFragment;
import com.yb.ballworld.information.ui.home.view.InfoVideoListFragment;
import com.yb.ballworld.information.ui.home.vm.InfoTabVM;
import com.yb.ballworld.micro_video.fragment.MicroVideoHomeFragment;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;

import java.util.ArrayList;
import java.util.List;

public class MainInformationFragment extends BaseRefreshFragment {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private CommonFragmentStateAdapter fragmentAdapter;
    /**
     * Rebuilt by each adapterTab run on a background thread, then read on the UI thread and by the
     * page and tab listeners.
     */
    private ArrayList<Fragment> fragmentList;
    private ArrayList<String> titleList;
    private InfoTabVM infoTabVM;
    private final LifecycleHandler handler = new LifecycleHandler(this);

    public static MainInformationFragment newInstance() {
        return new MainInformationFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_info;
    }

    private PlaceholderView placeholder;

    /**
     * Returns the placeholder found in initViews; the field stays null until initViews runs.
     */
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public void initView() {
        initViews();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void bindEvent() {
        initReLoadEvent();
        initClickEvent();
        infoTabVM.tabData.observe(this, new LiveDataObserver<TabEntity>() {
            @Override
            public void onSuccess(TabEntity tabEntity) {
                // A null entity and a null or empty label list both fall back to the no-data page;
                // only a non-empty list builds tabs.
                if (tabEntity != null) {
                    List<TabEntity.CustomLablesBean> data = tabEntity.getCustomLables();
                    if (data != null && data.size() != 0) {
                        placeholder.hideLoading();
                        adapterTab(data);
                    } else {
                        showPageEmpty(
                                AppUtils.getString(R.string.info_place_holder_no_data));
                    }

                } else {
                    showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Any load failure, whatever its code and message, shows the no-network page,
                // whose retry listener reruns initData.
                showPageError(AppUtils.getString(R.string.info_place_holder_no_net));
            }
        });
    }

    private void initReLoadEvent() {
        placeholder.setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected void initVM() {
        super.initVM();
        infoTabVM = getViewModel(InfoTabVM.class);
    }

    @Override
    protected void initData() {
        // The loading state is shown first; the tabData observer then hides it on success or
        // replaces it with the empty or error page.
        showPageLoading();
        infoTabVM.loadData();
    }

    private void initViews() {
        tabLayout = findView(R.id.xtablayout_info);
        viewPager = findView(R.id.viewPager_info);
        placeholder = findView(R.id.placeholder_new);
    }

    private void adapterTab(List<TabEntity.CustomLablesBean> customLables) {
        try {
            // Labels are turned into pages off the main thread. The result string is not read,
            // since doInUIThread only uses the lists filled in the background step.
            RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<List<TabEntity.CustomLablesBean>, String>(customLables) {
                @Override
                public String doInThread(List<TabEntity.CustomLablesBean> data) {
                    // Fresh lists are created on each run, so a retry never appends to tabs from
                    // an earlier load.
                    fragmentList = new ArrayList<>();
                    titleList = new ArrayList<>();
                    if (data == null) {
                        return "";
                    }
                    for (TabEntity.CustomLablesBean bean : data) {
                        String lableName = bean.getName();
                        String lableId = bean.getId();
                        int lableType = bean.getLableType();
                        String febType = bean.getCategoryId();
                        String mediaType = bean.getMediaType();
                        String sportType = bean.getSportType();
                        String jumpUrl = bean.getJumpUrl();
                        //微视频
                        if ("29".equalsIgnoreCase(bean.getId())) {
                            if (IndexConfig.isShowMicroVideo()) {
                                titleList.add(bean.getName());
                                fragmentList.add(MicroVideoHomeFragment.newInstance());
                            }
                            continue;
                        }
                        // Type 0 with media type 1 becomes a video list if video is enabled, and
                        // other type 0 labels go through addInfoNewsPages. Type 1 always becomes a
                        // web page for its jump URL. Any other type becomes a hot list if hot is
                        // enabled.
                        switch (lableType) {
                            case 0: //新闻 、视频
                                if ("1".equals(mediaType)) {
                                    if (IndexInfoConfig.isShowVideo()) {
                                        // 视频列表
                                        titleList.add(nullToEmpty(lableName));
                                        // Category, media and sport types pass through
                                        // nullToEmpty, while the label id is passed as it is.
                                        fragmentList.add(InfoVideoListFragment.newInstance(lableId,
                                                nullToEmpty(febType), nullToEmpty(mediaType), nullToEmpty(sportType)));
                                    }
                                } else {
                                    addInfoNewsPages(titleList, lableName, lableId, lableType,
                                            febType, mediaType, sportType);
                                }
                                break;
                            case 1: //H5
                                titleList.add(nullToEmpty(lableName));
                                fragmentList.add(H5WebFragment.newInstance(jumpUrl));
                                break;
                            default:
                                if (IndexInfoConfig.isShowHot()) {
                                    titleList.add(nullToEmpty(lableName));
                                    fragmentList.add(InfoHotListFragment.newInstance(lableId, lableType,
                                            nullToEmpty(febType), nullToEmpty(mediaType), nullToEmpty(sportType)));
                                }
                                break;
                        }
                    }

                    return "";
                }

                @Override
                public void doInUIThread(String result) {
                    // The adapter gets only the fragments; the tab titles reach the strip through
                    // setViewPager below.
                    fragmentAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragmentList);
                    viewPager.setAdapter(fragmentAdapter);
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Selecting a news list page calls its onResume directly, so that code
                            // runs on each selection and not only on a lifecycle resume.
                            if (fragmentList.get(position) instanceof InfoNewsListFragment) {
                                fragmentList.get(position).onResume();
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    // The offscreen limit is a third of the tab count rounded down, replaced by 3
                    // only when it is 0. For example, 10 tabs give 3, 7 give 2, and 2 give 0,
                    // which becomes 3.
                    int currentCacheNum = titleList.size() / 3;
                    if (currentCacheNum <= 0) currentCacheNum = 3;
                    viewPager.setOffscreenPageLimit(currentCacheNum);
                    tabLayout.setViewPager(viewPager, titleList.toArray(new String[0]));
                    tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                        @Override
                        public void onTabSelect(int position) {
                            // Tapping a news tab also calls its onResume directly, in the same way
                            // as the page change listener.
                            if (fragmentList.get(position) instanceof InfoNewsListFragment) {
                                fragmentList.get(position).onResume();
                            }
                        }

                        @Override
                        public void onTabReselect(int position) {

                        }
                    });
                    tabLayout.setCurrentTab(0);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ten fixed label names each need their own IndexInfoConfig flag to be shown, and a disabled
     * one is dropped; any other name is always added. Titles go to the passed list, which
     * adapterTab supplies as titleList, while pages go straight to the fragmentList field, so the
     * two grow together.
     */
    private void addInfoNewsPages(ArrayList<String> list, String lableName,
                                  String lableId, int lableType, String febType,
                                  String mediaType, String sportType) {
        if ("英超".equals(lableName)) {
            if (IndexInfoConfig.isShowYc()) {
                list.add(nullToEmpty(lableName));
                fragmentList.add(InfoNewsListFragment.newInstance(lableId, lableType, nullToEmpty(febType), nullToEmpty(mediaType), nullToEmpty(sportType)));
            }
        } else if ("意甲".equals(lableName)) {
            if (IndexInfoConfig.isShowYj()) {
                list.add(nullToEmpty(lableName));
                fragmentList.add(InfoNewsListFragment.newInstance(lableId, lableType, nullToEmpty(febType), nullToEmpty(mediaType), nullToEmpty(sportType)));
            }
        } else if ("德甲".equals(lableName)) {
            if (IndexInfoConfig.isShowDj()) {
                list.add(nullToEmpty(lableName));
                fragmentList.add(InfoNewsListFragment.newInstance(lableId, lableType, nullToEmpty(febType), nullToEmpty(mediaType), nullToEmpty(sportType)));
            }
        } else if ("法甲".equals(lableName)) {
            if (IndexInfoConfig.isShowFj()) {
                list.add(nullToEmpty(lableName));
                fragmentList.add(InfoNewsListFragment.newInstance(lableId, lableType, nullToEmpty(febType), nullToEmpty(mediaType), nullToEmpty(sportType)));
            }
        } else if ("国内".equals(lableName)) {
            if (IndexInfoConfig.isShowZc()) {
                list.add(nullToEmpty(lableName));
                fragmentList.add(InfoNewsListFragment.newInstance(lableId, lableType, nullToEmpty(febType), nullToEmpty(mediaType), nullToEmpty(sportType)));
            }
        } else if ("西甲".equals(lableName)) {
            if (IndexInfoConfig.isShowXj()) {
                list.add(nullToEmpty(lableName));
                fragmentList.add(InfoNewsListFragment.newInstance(lableId, lableType, nullToEmpty(febType), nullToEmpty(mediaType), nullToEmpty(sportType)));
            }
        } else if ("国际".equals(lableName)) {
            if (IndexInfoConfig.isShowGj()) {
                list.add(nullToEmpty(lableName));
                fragmentList.add(InfoNewsListFragment.newInstance(lableId, lableType, nullToEmpty(febType), nullToEmpty(mediaType), nullToEmpty(sportType)));
            }
        } else if ("篮球".equals(lableName)) {
            if (IndexInfoConfig.isShowLq()) {
                list.add(nullToEmpty(lableName));
                fragmentList.add(InfoNewsListFragment.newInstance(lableId, lableType, nullToEmpty(febType), nullToEmpty(mediaType), nullToEmpty(sportType)));
            }
        } else if ("有料".equals(lableName)) {
            if (IndexInfoConfig.isShowYl()) {
                list.add(nullToEmpty(lableName));
                fragmentList.add(InfoNewsListFragment.newInstance(lableId, lableType, nullToEmpty(febType), nullToEmpty(mediaType), nullToEmpty(sportType)));
            }
        } else if ("精选".equals(lableName)) {
            if (IndexInfoConfig.isShowJx()) {
                list.add(nullToEmpty(lableName));
                fragmentList.add(InfoNewsListFragment.newInstance(lableId, lableType, nullToEmpty(febType), nullToEmpty(mediaType), nullToEmpty(sportType)));
            }
        } else {
            list.add(nullToEmpty(lableName));
            fragmentList.add(InfoNewsListFragment.newInstance(lableId, lableType, nullToEmpty(febType), nullToEmpty(mediaType), nullToEmpty(sportType)));
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and an empty string, so null becomes an empty string
     * and any other value is returned unchanged.
     */
    private String nullToEmpty(String string) {
        return TextUtils.isEmpty(string) ? "" : string;
    }

    private void initClickEvent() {

    }

    @Override
    protected void processClick(View v) {

    }


}
