/*
 * A ViewModel for the login screen covering SMS code requests, login by code or password, profile
 * loading, third-party authorisation checks and account binding. Each request is started through
 * onScopeStart on a shared UserHttpApi, and its outcome goes to its own LiveData field. When a
 * login fails, the inputs are attached to the error under the KEY_ constants so the observer can
 * read them back. Third-party verification publishes through a plain MutableLiveData holding a
 * LiveDataResult, which is set directly rather than through LiveDataWrap.
 */
package com.yb.ballworld.user.ui.login;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.thirdparty.thirdAuth.AuthInfo;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.information.data.LoginParams;
import com.yb.ballworld.user.data.ThirdLoginData;
import com.yb.ballworld.user.data.UserHttpApi;

import java.util.HashMap;
import java.util.Map;

public class UserLoginPresenter extends BaseViewModel {

    /**
     * These keys name the entries in the argument map attached to a failed login error.
     */
    public final String KEY_PHONE_NUM = "KEY_PHONE_NUM";
    public final String KEY_PASSWORD = "KEY_PASSWORD";
    public final String KEY_AREA_NO = "KEY_AREA_NO";
    public final String KEY_LOGIN_PARAMS = "KEY_LOGIN_PARAMS";
    public final String KEY_USERNAME = "KEY_USERNAME";

    public MutableLiveData<LiveDataResult<ThirdLoginData>> verifyData = new MutableLiveData<>();
    public LiveDataWrap<String> sendAuthCodeResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> sendLoginByAuthCodeResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> sendLoginByPassResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> loadingDataResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> bindThirdAccountResult = new LiveDataWrap<>();

    private final UserHttpApi userHttpApi;

    public UserLoginPresenter(Application application) {
        super(application);
        userHttpApi = new UserHttpApi();
    }

    public void sendAuthCode(String phoneNumber, String areaNo) {
        // Passes "1" as the code type, where UserFindPassPresenter passes "2".
        onScopeStart(userHttpApi.getAuthCode(phoneNumber, areaNo, "1", new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                sendAuthCodeResult.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                sendAuthCodeResult.setError(code, msg);
            }
        }));
    }

    protected void sendLoginByAuthCode(String phoneNumber, String authCode,
                                       String areaNo, LoginParams loginParams, boolean isOldReg, String inviteCode) {
        onScopeStart(userHttpApi.appAuthCodeLogin(phoneNumber, authCode, areaNo, loginParams, isOldReg, inviteCode, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                sendLoginByAuthCodeResult.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                // The failure carries the inputs back to the observer; note that the auth code is
                // stored under KEY_PASSWORD.
                Map<String, Object> args = new HashMap<>();
                args.put(KEY_PHONE_NUM, phoneNumber);
                args.put(KEY_PASSWORD, authCode);
                args.put(KEY_AREA_NO, areaNo);
                args.put(KEY_LOGIN_PARAMS, loginParams);
                sendLoginByAuthCodeResult.setError(code, msg, args);
            }
        }));
    }

    public void sendLoginByPass(String userName, String password, String areaNo) {
        // Defaults isMd5 to false before delegating to the four-argument form.
        sendLoginByPass(userName, password, areaNo, false);
    }

    public void sendLoginByPass(String userName, String password, String areaNo, boolean isMd5) {
        onScopeStart(userHttpApi.appLogin(userName, password, areaNo, isMd5, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                sendLoginByPassResult.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                // The same retry map as code login, keyed by user name and without login params.
                Map<String, Object> args = new HashMap<>();
                args.put(KEY_USERNAME, userName);
                args.put(KEY_PASSWORD, password);
                args.put(KEY_AREA_NO, areaNo);
                sendLoginByPassResult.setError(code, msg, args);
            }
        }));
    }

    public void loadingData() {
        onScopeStart(userHttpApi.getUserInfo(new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                loadingDataResult.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                loadingDataResult.setError(code, msg);
            }
        }));
    }

    public void upAgentCode() {
        // Fired without onScopeStart and without a callback, so nothing is published.
        userHttpApi.upAgentCode();
    }

    public void postChannelNum(String channelNum, String userId) {
        // Sends the device id stored under "SP_DEVICE_ID"; there is no callback, so nothing is
        // published.
        onScopeStart(userHttpApi.postChannelNum(channelNum, userId, SpUtil.getString("SP_DEVICE_ID")));
    }

    /**
     * 验证授权信息
     *
     * @param platform  平台
     */
    public void verifyAuth(AuthInfo authInfo, int platform) {
        // A null authInfo returns silently and posts nothing to verifyData.
        if (authInfo == null) {
            return;
        }
        // A platform code outside the mapped ones yields an empty thirdType, which is sent as-is.
        String thirdType = getPlatformName(platform);
        onScopeStart(userHttpApi.checkThirdCode(authInfo.getAccessToken(), authInfo.getOpenId(),
                thirdType, new ApiCallback<ThirdLoginData>() {
                    @Override
                    public void onSuccess(ThirdLoginData data) {
                        Logan.i("0xAuth/hw", "验证授权成功");
                        if (data != null) {
                            // The avatar and nickname from the auth info override the server
                            // values only when they are non-empty.
                            if (!TextUtils.isEmpty(authInfo.getAvatarUrl())) {
                                data.setHeadImg(authInfo.getAvatarUrl());
                            }
                            if (!TextUtils.isEmpty(authInfo.getNickName())) {
                                data.setNickName(authInfo.getNickName());
                            }
                            data.setPlatform(platform);
                            data.setThirdType(thirdType);
                            LiveDataResult<ThirdLoginData> result = new LiveDataResult<>();
                            result.setData(data);
                            verifyData.setValue(result);
                        } else {
                            // A null body is routed to onFailed with -1 and an empty message,
                            // which then gets the default failure text.
                            onFailed(-1, "");
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        Logan.i("0xAuth/hw", "验证授权失败");
                        LiveDataResult<ThirdLoginData> result = new LiveDataResult<>();
                        // An empty message is replaced with the default failure text, so observers
                        // always receive something to show.
                        result.setError(code, TextUtils.isEmpty(msg) ? "登录失败" : msg);
                        verifyData.setValue(result);
                    }
                }));
    }

    /**
     * 绑定第三方信息
     */
    public void bindThirdAccount(ThirdLoginData data) {
        // Sends three empty strings ahead of the third-party data; the result goes to
        // bindThirdAccountResult.
        onScopeStart(userHttpApi.bindThirdAccount("", "", "",
                data, new ApiCallback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo data) {
                        bindThirdAccountResult.setData(data);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        bindThirdAccountResult.setError(code, msg);
                    }
                }));
    }

    public void sendLoginByAuthCode(String phoneNumber, String authCode, String areaNo, LoginParams loginParams, String inviteCode) {
        // This public overload fixes isOldReg to false.
        sendLoginByAuthCode(phoneNumber, authCode, areaNo, loginParams, false, inviteCode);
    }

    private String getPlatformName(int platform) {
        // Maps the numeric platform to a type name; for example, 8 gives "QQ" and 11 gives "".
        String name = "";
        if (platform == 9) {
            name = "HUAWEI";
        } else if (platform == 8) {
            name = "QQ";
        } else if (platform == 7) {
            name = "WX";
        } else if (platform == 10) {
            name = "WB";
        }
        return name;
    }
}
