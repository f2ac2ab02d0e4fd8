/*
 * Bottom full-screen dialog that finds cast devices on the local network and connects one to play
 * a video. On open it copies the manager's known devices, or starts a search when none are known
 * and Wi-Fi is available; the refresh icon restarts the search. Tapping a row asks the manager to
 * connect and play the stored url. Manager callbacks are posted to a handler that updates the
 * list, the marked row and a status area showing searching, not found or connecting. A help panel
 * swaps places with the list.
 */
package com.yb.ballworld.cast.engine;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bfw.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.cast.util.NetUtil;
import com.yb.ballworld.common.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class DeviceListDialog extends BaseDialogFragment {
    private LinearLayout mainHelp;
    private ConstraintLayout mainList;
    private CastDeviceRcvAdapter rcvAdapter;
    /**
     * The adapter holds this same list, so it is only cleared and refilled, never replaced.
     */
    private List<LelinkServiceInfo> deviceList = new ArrayList<>();
    /**
     * Set when a search starts and cleared by the browse callback; it keeps the refresh icon from
     * starting overlapping searches.
     */
    private boolean isSearching;

    private String videoUrl;
    private String tagId;

    private LinearLayout statusContainerLl;
    private ImageView statusLoadingIv;
    private TextView statusTv;
    private ImageView helpIv;
    private ImageView ivHelpBack;
    private ImageView refreshIv;

    private RecyclerView containerRcv;
    /**
     * Bound to the looper of the thread that constructs the dialog; callbacks post their view
     * updates here.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.main_dialog_cast_device;
    }

    @Override
    protected void initView() {
        mainList = findView(R.id.cl_device_list);
        helpIv = mainList.findViewById(R.id.iv_help);
        refreshIv = mainList.findViewById(R.id.iv_refresh);
        containerRcv = mainList.findViewById(R.id.rcv_device_container);
        statusTv = mainList.findViewById(R.id.tv_search_status);
        statusLoadingIv = mainList.findViewById(R.id.iv_status_loading);
        statusContainerLl = mainList.findViewById(R.id.ll_search_status_container);
        mainHelp = findView(R.id.ll_device_help);
        ivHelpBack = mainHelp.findViewById(R.id.iv_help_back);
    }

    private void showDeviceList(){
        mainHelp.setVisibility(View.GONE);
        mainList.setVisibility(View.VISIBLE);
    }

    private void showDeviceLHelp(){
        mainList.setVisibility(View.GONE);
        mainHelp.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        //禁止点击外部消失
        getDialog().setCanceledOnTouchOutside(false);
        //禁止按返回键消失
        getDialog().setCancelable(false);
    }

    @Override
    protected void initData() {
        setBottom(true);
        setFullScreen(true);

        // The adapter must exist before the list is filled and before the selection calls below,
        // which dereference it.
        initRecyclerView();


        deviceList.clear();
        // Devices found by an earlier search in the same process are shown at once, without
        // searching again.
        deviceList.addAll(DlnaManager.getInstance().getDeviceList());
        if(!deviceList.isEmpty()){
            hideStatusView();
            if(DlnaManager.getInstance().getCurrentDevice() != null){
                // Marks the row of the already-connected device as connected. Both lists hold the
                // same devices in the same order here, so the index matches the row.
                int postion = DlnaManager.getInstance().getDeviceList().indexOf(DlnaManager.getInstance().getCurrentDevice());
                rcvAdapter.setSelectPos(postion);
                rcvAdapter.setConnectionType(2);
            }
        }else {
            if(!NetUtil.isWIFIAvailable(getHostActivity())){
                ToastUtils.showToast(R.string.main_connect_the_same_wifi);
                showNotFoundView();
            }else {
                startDlnaService();
                showSearchingView();
            }
        }
        // Registering replaces any listener set before, since the manager keeps only one.
        DlnaManager.getInstance().addOnConnectListener(onConnectListener);
        updateRcv();
    }


    @Override
    protected void setListener() {
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog cannot be cancelled by outside taps or the back key, so a tap on the
                // content background is the way out. It first leaves the help panel, and closes
                // the dialog only from the list.
                if(mainHelp.getVisibility() == View.VISIBLE){
                    showDeviceList();
                }else {
                    dismiss();
                }
            }
        });

        ivHelpBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeviceList();
            }
        });

        helpIv.setOnClickListener(view -> {
            showDeviceLHelp();
        });

        refreshIv.setOnClickListener(view -> {
            // Ignored while a search is running; the list stays hidden until a status change shows
            // it again.
            if(isSearching) return;
            containerRcv.setVisibility(View.INVISIBLE);
            showSearchingView();
            startDlnaService();
        });
    }

    /**
     * Stores the url and tag passed to the manager when a row is tapped; returns this so it can be
     * chained.
     */
    public DeviceListDialog setVideoUrl(String url, String tagId){
        videoUrl = url;
        this.tagId = tagId;
        return this;
    }


    private void initRecyclerView() {
        rcvAdapter = new CastDeviceRcvAdapter(R.layout.main_item_cast_device, deviceList);
        containerRcv.setAdapter(rcvAdapter);
        containerRcv.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        rcvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            private long lastTime;
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rejects positions outside the current list, which can change between the tap and
                // this callback.
                if (deviceList == null || (position < 0 || position >= deviceList.size()) || deviceList.get(position) == null) {
                    ToastUtils.showToast(R.string.main_invalidate_operation);
                    return;
                }
                // Taps within 1500 ms of the last accepted one are dropped, e.g. an accepted tap
                // at 10,000 ms blocks others until 11,500 ms. lastTime moves only for taps that
                // get past the connecting check.
                if (System.currentTimeMillis() - lastTime < 1500) {
                    return;
                }
                if(isConnecting) return;
                lastTime = System.currentTimeMillis();
                LelinkServiceInfo item = deviceList.get(position);
                // Tapping the device already connected does nothing. poi is -1 when nothing is
                // connected, so no valid position matches it.
                int poi = DlnaManager.getInstance().getDeviceList().indexOf(DlnaManager.getInstance().getCurrentDevice());
                if(position == poi){
                    return;
                }
                // Sets the connecting flag and status text, then marks this row as type 1 and
                // redraws it, all before the manager starts the connection.
                showConnectingView();
                rcvAdapter.setConnectionType(1);
                rcvAdapter.setSelectPos(position);
                updateRcv();
                //开始连接
                DlnaManager.getInstance().startPlay(item, videoUrl, tagId);
            }
        });
    }

    private void updateRcv(){
        if(containerRcv != null){
            containerRcv.setVisibility(View.VISIBLE);
        }
        if(rcvAdapter != null){
            rcvAdapter.notifyDataSetChanged();
        }
    }

    private void startDlnaService(){
        isSearching = true;
        //启动后台搜索
        Intent intent = new Intent(getContext(), DlnaService.class);
        getContext().startService(intent);

        DlnaManager.getInstance().searchDevice();
    }

    private DlnaManager.OnConnectListener onConnectListener = new DlnaManager.OnConnectListener() {
        @Override
        public void onConnect(LelinkServiceInfo info) {
            // Drops runnables still queued from earlier events so the newest state wins.
            handler.removeCallbacksAndMessages(null);
            // Cleared before the detach check so the flag resets whatever the fragment state.
            isConnecting = false;
            if(isDetached()) return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideStatusView();
                    // Uses the select position set at tap time, so the tapped row switches to the
                    // connected look.
                    rcvAdapter.setConnectionType(2);
                    updateRcv();
                }
            });
        }

        @Override
        public void onDisconnect(LelinkServiceInfo info) {
            handler.removeCallbacksAndMessages(null);
            isConnecting = false;
            if(isDetached()) return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Type 0 is neither connecting nor connected, so every row redraws idle.
                    rcvAdapter.setConnectionType(0);
                    updateRcv();
                    hideStatusView();
                }
            });
        }

        @Override
        public void onBrowse(int flag, List<LelinkServiceInfo> list) {
            // A finished browse, successful or not, lets the refresh icon search again.
            isSearching = false;
            // Cleared and refilled inside the posted runnables, on the handler's thread.

            handler.removeCallbacksAndMessages(null);
            if(list == null){
                if(isDetached()) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed browse arrives as a null list; the shown list is emptied to
                        // match the manager's cleared one.
                        deviceList.clear();
                        rcvAdapter.notifyDataSetChanged();
                        showNotFoundView();
                    }
                });
                return;
            }
            if(isDetached()) return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Looks up the connected device in the manager's freshly refilled list to mark
                    // its row. With none connected poi is -1 and no row is marked.
                    int poi = DlnaManager.getInstance().getDeviceList().indexOf(DlnaManager.getInstance().getCurrentDevice());
                    rcvAdapter.setSelectPos(poi);
                    rcvAdapter.setConnectionType(2);

                    // Refilled in place after the selection is set, since the adapter shares this
                    // list; updateRcv does the notify.
                    deviceList.clear();
                    deviceList.addAll(list);
                    updateRcv();
                    hideStatusView();
                }
            });
        }
    };

    private RotateAnimation getClockwiseRotateAnim(){
        // Same endless half-second linear spin as the adapter's, over 0 to 359 degrees. Each call
        // returns a new instance, so the status spinner and refresh icon each run their own.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        return rotateAnimation;
    }

    /**
     * Set when the connecting status shows and cleared by either connection callback; while true,
     * row taps are ignored.
     */
    private boolean isConnecting = false;

    private void showSearchingView(){
        // Each status method returns early if any view it touches is null, such as before initView
        // has found them.
        if(statusContainerLl == null || statusLoadingIv == null || statusTv == null|| refreshIv == null || containerRcv ==null) return;
        statusContainerLl.setVisibility(View.VISIBLE);
        statusLoadingIv.setVisibility(View.VISIBLE);
        statusLoadingIv.startAnimation(getClockwiseRotateAnim());
        statusTv.setText(getString(R.string.main_searching_device));
        containerRcv.setVisibility(View.INVISIBLE);
        // The refresh icon also spins while a search runs.
        refreshIv.startAnimation(getClockwiseRotateAnim());
    }

    private void showNotFoundView(){
        if(statusContainerLl == null || statusLoadingIv == null || statusTv == null|| refreshIv == null || containerRcv ==null) return;
        statusLoadingIv.clearAnimation();
        statusContainerLl.setVisibility(View.VISIBLE);
        statusLoadingIv.setVisibility(View.GONE);
        statusTv.setText(R.string.main_not_found_device);
        refreshIv.clearAnimation();
        containerRcv.setVisibility(View.INVISIBLE);
    }

    private void showConnectingView(){
        if(statusContainerLl == null || statusLoadingIv == null || statusTv == null|| refreshIv == null || containerRcv ==null) return;
        // Set only once the null check passes, so the early return leaves the flag unchanged.
        isConnecting = true;
        statusLoadingIv.clearAnimation();
        statusContainerLl.setVisibility(View.VISIBLE);
        statusLoadingIv.setVisibility(View.GONE);
        statusTv.setText(R.string.main_conneting_device);
        refreshIv.clearAnimation();
        containerRcv.setVisibility(View.INVISIBLE);
    }

    private void hideStatusView(){
        // statusTv is not checked here because its text is left as is and only hidden with its
        // container.
        if(statusContainerLl == null || statusLoadingIv == null ||  refreshIv == null || containerRcv ==null) return;
        statusLoadingIv.clearAnimation();
        statusContainerLl.setVisibility(View.GONE);
        refreshIv.clearAnimation();
        containerRcv.setVisibility(View.VISIBLE);
    }
}
