/*
 * A ViewModel that wraps the UserHttpApi requests used for password recovery. Each request is
 * registered through onScopeStart, and its reply is written to one of three LiveDataWrap fields
 * that UserFindPassActivity observes. sendAuthCode and getCode both write to sendAuthCodeResult,
 * while checkCode and checkAuthCode both write to checkCodeResult, so the observer cannot tell
 * which method produced a value. resetFindNewPass relies on the phone number and ticket that the
 * activity stored in LoginManager after a successful code check.
 */
package com.yb.ballworld.user.ui.login;

import android.app.Application;

import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.user.data.UserHttpApi;

public class UserFindPassPresenter extends BaseViewModel {

    public LiveDataWrap<String> sendAuthCodeResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> checkCodeResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> resetFindNewPassResult = new LiveDataWrap<>();

    private final UserHttpApi userHttpApi = new UserHttpApi();

    public UserFindPassPresenter(Application application) {
        super(application);
    }


    public void sendAuthCode(String phoneNumber, String areaNo) {
        // Passes "2" as the code type, where UserLoginPresenter passes "1".
        onScopeStart(userHttpApi.getAuthCode(phoneNumber, areaNo, "2", new ApiCallback<String>() {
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

    public void checkCode(String phoneNumber, String authCode, String areaNo) {
        onScopeStart(userHttpApi.checkAuthCode(phoneNumber, authCode, areaNo, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                checkCodeResult.setData(userInfo);
            }

            @Override
            public void onFailed(int code, String msg) {
                checkCodeResult.setError(code, msg);
            }
        }));
    }

    public void resetFindNewPass(String pwd, String confirmPwd) {
        // The stored token is cleared before the request; the phone number and ticket come from
        // LoginManager, so this call must follow a code check that stored them.
        LoginManager.setToken("");
        onScopeStart(userHttpApi.appFindPassword(LoginManager.getPhoneNum(), pwd, confirmPwd, LoginManager.getTicket(), new ApiCallback<UserInfo>() {

            @Override
            public void onSuccess(UserInfo data) {
                if (data != null) {
                    // The stored ticket is replaced only when the reply has a body; a null body is
                    // still published as success.
                    LoginManager.setTicket(data.getTicket());
                }

                resetFindNewPassResult.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                resetFindNewPassResult.setError(code, msg);
            }
        }));
    }

    public void getCode(String phonestr, String arneaNo) {
        // Uses the getPhoneCode endpoint, but publishes to the same sendAuthCodeResult as
        // sendAuthCode.
        onScopeStart(userHttpApi.getPhoneCode(phonestr, arneaNo, "2", new ApiCallback<String>() {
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

    public void checkAuthCode(String phonestr, String code, String areaNo) {
        // Uses UserHttpApi.checkCode, and publishes to the same checkCodeResult as checkCode
        // above.
        onScopeStart(userHttpApi.checkCode(phonestr, code, areaNo, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                checkCodeResult.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                checkCodeResult.setError(code, msg);
            }
        }));
    }
}
