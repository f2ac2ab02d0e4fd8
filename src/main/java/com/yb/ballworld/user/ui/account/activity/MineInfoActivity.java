/*
 * Shows and edits the signed-in user's account profile: nickname, masked phone and avatar, plus
 * entry points to the name, brief, phone, password and account-removal screens. User data comes
 * from the LoginManager cache or, when none is cached, from a network call. initUserInfo stores it
 * in the userInfo field, which gates every click. Changing the avatar runs as a chain: a server
 * check, then a camera or album pick, a crop, a file upload and finally a profile update with the
 * uploaded URL, each step resumed through onActivityResult request codes. Events on the
 * KEY_UpdateUserInfo bus refresh the view, and a successful avatar change posts to that bus and to
 * KEY_UserUpdateAvatar.
 */
package com.yb.ballworld.user.ui.account.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.bfw.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.event.PhotoCameraUserIconBean;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.FileProvider7;
import com.yb.ballworld.baselib.utils.PhotoUtils;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.dialog.RecyclerViewDialog;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.DigitUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.common.widget.DialogInterface;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.data.FileDataBean;
import com.yb.ballworld.user.data.UpdateUserInfo;
import com.yb.ballworld.user.data.UserHttpApi;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineInfoActivity extends SystemBarActivity {
    private UserHttpApi userHttpApi;
    private ImageView ivUserIcon;
    private TextView tvAccountPass;
    private TextView stvAccountName;
    private TextView stvAccountPhone;
    private RelativeLayout rlAccountIcon;
    /**
     * encryPhone holds the mobile as masked by pwCheckWarn and is passed to the password screen;
     * modifyPwd is a flag where "1" means a password has already been set.
     */
    private String encryPhone, modifyPwd;
    /**
     * Set only by initUserInfo; while it is null, processClick ignores every tap. initView and
     * getData declare locals with the same name, so they leave this field untouched.
     */
    private UserInfo userInfo;

    public MineInfoActivity() {
        userHttpApi = new UserHttpApi();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_info;
    }

    @Override
    protected void initView() {
        rlAccountIcon = findViewById(R.id.rlAccountIcon);
        stvAccountName = findViewById(R.id.stvAccountName);
        stvAccountPhone = findViewById(R.id.stvAccountPhone);
        ivUserIcon = findViewById(R.id.ivUserIcon);
        tvAccountPass = findViewById(R.id.stvAccountPass);
        CommonTitleBar commonTitleBar = findViewById(R.id.commonTitleBar);
        commonTitleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        // Reads the cached user only to choose the password label below.
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            modifyPwd = userInfo.getModifyPwd();
        }
        // The label reads as "change" when modifyPwd is "1" and as "set" for any other value,
        // including null when no user is cached.
        tvAccountPass.setText(AppUtils.getString("1".equals(modifyPwd) ? R.string.user_change_account_pass : R.string.user_setting_account_pass));
    }

    @Override
    protected void bindEvent() {
        rlAccountIcon.setOnClickListener(this);
        findViewById(R.id.user_name_layout).setOnClickListener(this);
        findViewById(R.id.user_phone_layout).setOnClickListener(this);
        findViewById(R.id.user_psw_layout).setOnClickListener(this);
        findViewById(R.id.user_unregister_account).setOnClickListener(this);
        findViewById(R.id.user_introduction_layout).setOnClickListener(this);
        // The observer is bound to this activity's lifecycle. Every event re-reads the cached user
        // and re-renders it, and type 6 also marks the password as set. The type 4 event that
        // postIconSuccess posts travels on this same channel.
        LiveEventBus.get("KEY_UpdateUserInfo", UpdateUserInfo.class).observe(this, new Observer<UpdateUserInfo>() {
            @Override
            public void onChanged(UpdateUserInfo updateUserInfo) {               
                    userInfo=LoginManager.getUserInfo();
                    // Events are dropped when no user is cached, so a type 6 event cannot update
                    // modifyPwd in that case.
                    if (userInfo != null){
                        if (updateUserInfo.getType() == 6) {
                            userInfo.setModifyPwd("1");
                            modifyPwd = "1";
                            tvAccountPass.setText(AppUtils.getString(R.string.user_change_account_pass));
                        }
                    initUserInfo(userInfo);
                }
            }
        });

    }


    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void processClick(View v) {
        // Taps that arrive before user data has loaded are ignored, because most target screens
        // receive userInfo.
        if (userInfo == null) return;
        int viewId = v.getId();
        if (viewId == R.id.rlAccountIcon) { //头像
            // An avatar tap first asks the server whether the picker may be used; see
            // getAvaterlimit.
            getAvaterlimit();

        } else if (viewId == R.id.user_name_layout) {  //姓名
            MineSetNameActivity.start(this, userInfo);
        } else if (viewId == R.id.user_introduction_layout) {  //简述
            MineSetBriefActivity.start(this, userInfo);
        } else if (viewId == R.id.user_phone_layout) {  //手机号 更改
            MineSetPhoneActivityNew.start(this, userInfo);
        } else if (viewId == R.id.user_psw_layout) {  //重置密码
            // Passes the masked phone built by pwCheckWarn and the modifyPwd flag along with the
            // user.
            MineResetPwdActivity.start(this, userInfo, encryPhone, modifyPwd);
        } else if (viewId == R.id.user_unregister_account) {  //注销账号
            startActivity(new Intent(MineInfoActivity.this, MineUnregisterActivity.class));
        }
    }

    /**
     * Builds encryPhone by keeping equal-length ends of the mobile and masking the middle, which
     * keeps the original length. With 11 digits, strLen is 7 and odd, so recentCount becomes
     * (11-5)/2 = 3 and the result is the first 3, then "*****", then the last 3. With 8 digits,
     * strLen is 4 and recentCount is 2, giving the first 2, "****" and the last 2. Numbers shorter
     * than 8 stay unmasked.
     */
    private void pwCheckWarn() {
        int phoneLen = userInfo.getMobile().length();
        int strLen = phoneLen - 4;
        int remainder = strLen % 2;
        int recentCount = strLen / 2;
        encryPhone = userInfo.getMobile();
        if (phoneLen >= 8) {
            encryPhone = userInfo.getMobile().substring(0, recentCount) + "****" + userInfo.getMobile().substring(phoneLen - recentCount, phoneLen);
            if (remainder != 0) {
                recentCount = (phoneLen - 5) / 2;
                encryPhone = userInfo.getMobile().substring(0, recentCount) + "*****" + userInfo.getMobile().substring(phoneLen - recentCount, phoneLen);
            }
        }
    }

    /**
     * Prefers the cached user and only goes to the network, behind a loading dialog, when none is
     * cached. Either way the data flows through initUserInfo and updateAvater.
     */
    private void getData() {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            initUserInfo(userInfo);
            updateAvater(userInfo);
        } else {
            showDialogLoading(AppUtils.getString(R.string.user_hard_loading));
            userHttpApi.getUser(new LifecycleCallback<UserInfo>(this) {

                @Override
                public void onSuccess(UserInfo userInfo) {
                    // The isFinishing guards skip UI work when a response arrives after the
                    // activity has started closing.
                    if (isFinishing()) return;
                    hideDialogLoading();
                    initUserInfo(userInfo);
                    updateAvater(userInfo);
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    if (isFinishing()) return;
                    hideDialogLoading();
                    MineInfoActivity.this.showToastMsgShort(errorMsg);
                }
            });
        }
    }

    public void updateAvater(UserInfo userInfo) {
        if (userInfo == null)
            return;
        ImgLoadUtil.loadWrapAvatar(mContext, userInfo.getImg(), ivUserIcon);
    }

    /**
     * Stores the user both in the field and back into LoginManager, then renders the name and
     * phone. The visible phone comes from DigitUtil.hidePhone, while pwCheckWarn separately builds
     * encryPhone for the password screen.
     */
    public void initUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        LoginManager.setUserInfo(userInfo);
        stvAccountName.setText(userInfo.getNickName());
        String mobile = userInfo.getMobile();
        stvAccountPhone.setText(DigitUtil.hidePhone(mobile));
        stvAccountName.setSingleLine(true);
        stvAccountName.setEllipsize(TextUtils.TruncateAt.END);
        pwCheckWarn();
    }

    /**
     * Kept as a field so the item click handler can dismiss this same dialog instance.
     */
    RecyclerViewDialog dialog = null;

    //弹框
    private void picPoupwindow() {
        // The order of the items sets the positions checked below: 0 is the camera and 1 is the
        // album.
        List<String> data = new ArrayList<>();
        data.add(getString(R.string.user_setting_camera));
        data.add(getString(R.string.user_setting_photo));
        dialog = new RecyclerViewDialog(mContext, data);
        dialog.setDialogInterface(new DialogInterface<String>() {
            @Override
            public void onItemClick(String entity, int pos) {
                dialog.dismiss();
                if (0 == pos) {
                    picWithCamera();
                } else if (1 == pos) {
                    // The album needs storage permission. If it is missing, the permission is
                    // requested with code 1002 and nothing opens in this call; once it is granted,
                    // the album opens with request 2001.
                    if (ContextCompat.checkSelfPermission(MineInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(MineInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                    } else {
                        PhotoUtils.INSTANCE.goPhotoAlbum(MineInfoActivity.this, 2001);
                    }
                }
            }
        });
        dialog.show();
    }

    //相机拍照
    private File imgFile = null;


    /**
     * Checks the camera permission first (request 1000) and then storage (1002). Only when both
     * are granted does it create the output file and launch the camera with request 2000. A
     * missing SD card makes it return with no message.
     */
    private void picWithCamera() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //先去申请权限  1000 拍照权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1000);
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
            } else {
                if (!PhotoUtils.INSTANCE.isExistSDCard()) return;
                File phoneFile = new File(PhotoUtils.INSTANCE.getRootPath());
                if (!phoneFile.exists()) {
                    phoneFile.mkdir();
                }
                // The timestamped file is kept in imgFile because the camera result carries no
                // path; picBack reads it when request 2000 returns. The FileProvider URI is what
                // hands this file to the camera app.
                imgFile = new File(phoneFile, System.currentTimeMillis() + ".png");
                Uri imgUri = FileProvider7.INSTANCE.getUriForFile(this, imgFile);
                PhotoUtils.INSTANCE.goPhoneCamera(this, imgUri, 2000);
            }
        }
    }

    /**
     * Holds the output path returned by startUCrop; it is set before the crop starts and read when
     * request 2002 returns.
     */
    private String img = "";

    /**
     * 拍照后处理
     */
    void picBack(PhotoCameraUserIconBean photoCameraUserIconBean) {

        // Type 1 crops the album pick, type 2 crops the camera file and type 3 uploads the cropped
        // result. Case 3 reassigns imgFile to the cropped file, which renewInfo later displays.
        switch (photoCameraUserIconBean.photo_or_camera) {
            case 1:
                img = PhotoUtils.INSTANCE.startUCrop(this, photoCameraUserIconBean.pathStr, 2002);
                break;
            case 2:
                String absolutePath = imgFile.getAbsolutePath();
                img = PhotoUtils.INSTANCE.startUCrop(this, absolutePath, 2002);
                break;
            case 3:
                imgFile = new File(img);
                if (imgFile.exists()) {
                    uploadUserIcon(imgFile);
                }
                break;
            default:
                break;
        }
    }


    private void uploadUserIcon(File file) {
        // The network check runs before the loading dialog appears. When the user is not logged
        // in, the dialog is hidden again and nothing is uploaded, with no message shown.
        if (!NetWorkUtils.isNetConnected()) {
            ToastUtils.showToast("网络出了小差，连接失败");
            return;
        }
        showDialogLoading(AppUtils.getString(R.string.user_uploading));
        if (!LoginManager.isLogin()) {
            hideDialogLoading();
            return;
        }
        userHttpApi.uploadFile(file, "1", new LifecycleCallback<FileDataBean>(MineInfoActivity.this) {
            @Override
            public void onSuccess(FileDataBean fileDataBean) {
                if (isFinishing()) return;
                hideDialogLoading();
                // The URL of the uploaded file becomes the new headImg, and renewInfo hides the
                // dialog again when it finishes.
                renewInfo(fileDataBean.getImgUrl());
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (isFinishing()) return;
                hideDialogLoading();
                MineInfoActivity.this.showToastMsgShort(errorMsg);

            }
        });
    }

    /**
     * 回调响应 更新用户信息
     */

    void renewInfo(String path) {
        HashMap<String, String> map = new HashMap<>();
        map.put("headImg", path);
        userHttpApi.updateInfomation(map, new LifecycleCallback<String>(MineInfoActivity.this) {
            @Override
            public void onSuccess(String s) {
                if (isFinishing()) return;
                hideDialogLoading();
                // Shows the local cropped file when it still exists, so the remote URL does not
                // need to be loaded; otherwise it loads the path. The cached user then gets the
                // new URL, so later reads of LoginManager see it.
                if (null == imgFile || !imgFile.exists()) {
                    ImgLoadUtil.loadWrapAvatar(mContext, path, ivUserIcon);
                } else {
                    ImgLoadUtil.loadOrigin(mContext, imgFile, ivUserIcon, R.drawable.ic_user_default);
                }
                if (null != userInfo) {
                    userInfo.setImg(path);
                    LoginManager.setUserInfo(userInfo);
                }
                showToastMsgShort(getString(R.string.user_setting_user_success));
                postIconSuccess(path);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (isFinishing()) return;
                hideDialogLoading();
                MineInfoActivity.this.showToastMsgShort(errorMsg);
            }
        });
    }

    /**
     * 图片修改成功-通知修改信息
     */
    void postIconSuccess(String path) {
        // Posts the new URL on both channels: inside an UpdateUserInfo of type 4 and as a bare
        // string on KEY_UserUpdateAvatar.
        LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(4, "", "", "", path, ""));
        LiveEventBus.get("KEY_UserUpdateAvatar").post(path);
    }

    /**
     * 选择照片或照片返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes are 2001 for the album, 2000 for the camera, 2002 for the crop and 998 for
        // a reload. For 2000 and 2002, resultCode is not read; picBack works from imgFile or img,
        // both set before launch. Any exception is caught and only printed.
        try {
            if (requestCode == 2001) {
                // A cancelled album pick can return no Intent, and in that case nothing happens.
                if (data == null) return;
                Uri uri = data.getData();
                String path = PhotoUtils.INSTANCE.getImageAbsolutePath(this, uri);
                picBack(new PhotoCameraUserIconBean(1, uri, path));

            } else if (requestCode == 2000) {
                picBack(new PhotoCameraUserIconBean(2, null, ""));

            } else if (requestCode == 2002) {
                picBack(new PhotoCameraUserIconBean(3, null, ""));

            } else if (requestCode == 2101) {
                //退出登录

            } else if (resultCode == RESULT_OK && requestCode == 998) {
                // Reloads through getData, which uses the LoginManager cache when one is present.
                getData();//更新最新数据

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only the exact string "true" from the server opens the camera/album picker; any other reply,
     * including an empty one, opens AlterUserIconActivity. On failure it shows the server message,
     * or a generic connection error when that message is empty.
     */
    private void getAvaterlimit() {
        userHttpApi.getAvaterLimit(new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String bln) {
                if (!TextUtils.isEmpty(bln) && bln.equals("true")) {
                    picPoupwindow();
                } else {
                    AlterUserIconActivity.start(MineInfoActivity.this);
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                showToastMsgShort(TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.user_net_error_connect_fail) : msg);
            }
        });
    }

}
