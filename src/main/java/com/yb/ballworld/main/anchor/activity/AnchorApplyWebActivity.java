/*
 * Hosts AnchorApplyWebFragment for the anchor application web page and bridges the page to native
 * features. Intent extras are forwarded to the fragment as its arguments. Page titles come back
 * through a LiveEventBus key suffixed with this activity's hashCode, so each instance only hears
 * its own fragment. startOpenCamera and startOpenAlbum record a type, check permissions and launch
 * a single-image picker. The picked file is uploaded, and its URL is returned to the page through
 * the onImgBack JavaScript function together with the stored type. Back presses go to a
 * page-registered JavaScript callback when one is set, and otherwise to the fragment's web
 * history.
 */
package com.yb.ballworld.main.anchor.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.bfw.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.Glide4Engine;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.main.R;
import com.yb.ballworld.score.data.FileDataBean;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/LIVE/AnchorApplyWebActivity")
public class AnchorApplyWebActivity extends SystemBarActivity {
    private ImageView ivBack;
    private TextView tvTitle;
    private AnchorApplyWebFragment anchorApplyWebFragment;
    /**
     * Name of a JavaScript function; while it is non-empty, back presses call it instead of
     * navigating.
     */
    private String onBackPressedCallback;
    /**
     * The permission codes are matched in onRequestPermissionsResult and the result codes in
     * onActivityResult, so the four values must stay distinct.
     */
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 1000;
    private static final int REQUEST_CODE_ALBUM_PERMISSION  = 1001;
    private static final int REQUEST_CODE_CAMERA_RESULT     = 1002;
    private static final int REQUEST_CODE_ALBUM_RESULT      = 1003;
    /**
     * Set by each start call and echoed back as the second argument of onImgBack; a newer call
     * overwrites it, so the latest request's type is the one sent with the upload.
     */
    private String type;

    /**
     * Only the camera path checks these two; the album path checks WRITE_EXTERNAL_STORAGE instead.
     */
    private String[] permissionArrays = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    private List<String> permissionList = new ArrayList<>();
    private LiveHttpApi httpApi = new LiveHttpApi();

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(getStatusBarColor())
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_anchor_apply_web;
    }

    @Override
    protected void initView() {
        ivBack = findView(R.id.ivBack);
        tvTitle = findView(R.id.tvTitle);

        // A new fragment receives the intent's extras unchanged, so keys such as KEY_WEB_URL and
        // KEY_WEB_TITLE reach it as its arguments.
        anchorApplyWebFragment = new AnchorApplyWebFragment();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                anchorApplyWebFragment.setArguments(bundle);
            }
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.flContainer, anchorApplyWebFragment);
        transaction.commit();
    }

    @Override
    protected void bindEvent() {
        if (ivBack != null) {
            ivBack.setOnClickListener(v -> onBackPressed());
        }
        //监听WEB端应用标题
        LiveEventBus.get("KEY_LIVE_APPLY_TITLE__x" + hashCode(), String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                tvTitle.setText(DefaultV.stringV(s));
            }
        });
    }

    /**
     * Passing null or an empty string restores normal back handling.
     */
    public void setOnBackPressed(String onBackPressedCallback) {
        this.onBackPressedCallback = onBackPressedCallback;
    }

    @Override
    public void onBackPressed() {
        // With a callback named, say, goBack, the page receives javascript:goBack("") and decides
        // what back means; the activity itself does not finish, and nothing happens if the WebView
        // is gone.
        if (!TextUtils.isEmpty(onBackPressedCallback)) {
            if (anchorApplyWebFragment != null) {
                WebView webView = anchorApplyWebFragment.getWebView();
                if (webView != null) {
                    webView.loadUrl("javascript:" + onBackPressedCallback + "(\"\")");
                }
            }
        } else {
            // Without a callback, the fragment first steps back through web history and finishes
            // the activity only when no history is left.
            if (anchorApplyWebFragment != null) {
                anchorApplyWebFragment.back();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void initData() {

    }

    public void setPageTitle(String title) {
        // Guarded because tvTitle is assigned only in initView.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void startOpenCamera(String type) {
        this.type = type;
        // The list is cleared and rebuilt on every call so that only permissions still missing are
        // requested: if CAMERA is granted but READ_EXTERNAL_STORAGE is not, only the latter is
        // asked for, and with both granted the camera opens directly.
        permissionList.clear();
        for (String str : permissionArrays) {
            if (ContextCompat.checkSelfPermission(this, str) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(str);
            }
        }
        int permissionSize = permissionList.size();
        if (permissionSize > 0) {
            String[] strings = new String[permissionSize];
            permissionList.toArray(strings);
            ActivityCompat.requestPermissions(this, strings, REQUEST_CODE_CAMERA_PERMISSION);
        } else {
            openCamera();
        }
    }

    public void startOpenAlbum(String type) {
        this.type = type;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            openAlbum();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ALBUM_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One denied permission is enough to block the camera and show the hint toast; the loop
        // stops at the first denial.
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
            boolean isDenied = false;
            for (int result : grantResults) {
                if (PackageManager.PERMISSION_DENIED == result) {
                    isDenied = true;
                    break;
                }
            }
            if (isDenied) {
                ToastUtils.showToast("请确认手机拍照或选取相册照片等相关权限");
            } else {
                openCamera();
            }
        } else if (requestCode == REQUEST_CODE_ALBUM_PERMISSION) {
            // Same rule as the camera branch without an early break; the result is identical
            // because isDenied only ever turns true.
            boolean isDenied = false;
            for (int result : grantResults) {
                if (PackageManager.PERMISSION_DENIED == result) {
                    isDenied = true;
                }
            }
            if (isDenied) {
                ToastUtils.showToast("请确认手机拍照或选取相册照片等相关权限");
            } else {
                openAlbum();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAMERA_RESULT) {
            onCameraBack(resultCode, data);
        } else if (requestCode == REQUEST_CODE_ALBUM_RESULT) {
            onAlbumBack(resultCode, data);
        }
    }

    private void openCamera() {
        // Picks one JPEG or PNG with in-picker capture; the capture authority packageName +
        // ".fileProvider" must match a FileProvider declared for the app.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG), false)
                .theme(com.yb.ballworld.baselib.R.style.Matisse_Zhihu)// 主题
                .countable(true)// 是否显示选中数字
                .maxSelectable(1)//选择最大图片数量
                .setSelectionItems(new ArrayList<>())
                .gridExpectedSize(getResources().getDimensionPixelSize(com.yb.ballworld.baselib.R.dimen.dp_120))// 网格尺寸
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 横竖屏
                .thumbnailScale(0.8f)// 缩略图缩放比例
                .capture(true)//使用内置拍照功能
                .captureStrategy(new CaptureStrategy(true, AppUtils.getPackageName() + ".fileProvider"))//拍照
                .imageEngine(new Glide4Engine()).forResult(REQUEST_CODE_CAMERA_RESULT);
    }

    private void onCameraBack(int resultCode, Intent data) {
        // Only an OK result with data is used; the first path is taken because maxSelectable is 1,
        // and a path whose file no longer exists is dropped without a message.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            List<String> result = Matisse.obtainSelectPathResult(data);
            if (result != null && result.size() != 0) {
                String path = result.get(0);
                File file = new File(path);
                if (file.exists()) {
                    uploadImageFile(file);
                }
            }
        }
    }

    private void openAlbum() {
        // Unlike openCamera, there is no capture option and original-size selection is off; the
        // result handling is the same.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG), false)
                .theme(com.yb.ballworld.baselib.R.style.Matisse_Zhihu)// 主题
                .countable(true)// 是否显示选中数字
                .showSingleMediaType(true)
                .maxSelectable(1)//选择最大图片数量
                .thumbnailScale(0.8f)// 缩略图缩放比例
                .setSelectionItems(new ArrayList<>())
                .originalEnable(false)
                .imageEngine(new Glide4Engine())
                .forResult(REQUEST_CODE_ALBUM_RESULT);
    }

    private void onAlbumBack(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            List<String> result = Matisse.obtainSelectPathResult(data);
            if (result != null && result.size() != 0) {
                String path = result.get(0);
                File file = new File(path);
                if (file.exists()) {
                    uploadImageFile(file);
                }
            }
        }
    }

    private void uploadImageFile(File file) {
        // The loading dialog is shown before the request and hidden in both callbacks, so every
        // outcome closes it.
        showDialogLoading(getString(R.string.app_loading));
        httpApi.uploadFile(file, "image", 0, new LifecycleCallback<FileDataBean>(this) {
            @Override
            public void onSuccess(FileDataBean response) {
                // 图片上传成功
                hideDialogLoading();
                if (response != null) {
                    if (anchorApplyWebFragment != null) {
                        WebView webView = anchorApplyWebFragment.getWebView();
                        if (webView != null) {
                            // For an imgUrl u and a type t, the page receives
                            // javascript:onImgBack("u", "t"); a null response shows the generic
                            // error toast instead.
                            webView.loadUrl("javascript:onImgBack(\"" + response.imgUrl + "\", \""+AnchorApplyWebActivity.this.type+"\")");
                        }
                    }
                } else {
                    ToastUtils.showToast(getString(R.string.app_loading_error));
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                hideDialogLoading();
                // Falls back to the generic loading-error text when the server gives no message.
                ToastUtils.showToast(TextUtils.isEmpty(errMsg) ? getString(R.string.app_loading_error) : errMsg);
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }
}
