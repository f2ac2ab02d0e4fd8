/*
 * Drives the phone registration steps and a user-info fetch for a view model. Each public method
 * starts one UserHttpApi request and passes what it returns to onScopeStart. The callback then
 * writes either the success data or the error code and message into that method's own
 * LiveDataWrap. Each of the four requests has a separate result holder, so an observer of one step
 * never receives another step's outcome. The methods share no other state and do not enforce any
 * order, so the caller sequences the auth code, ticket and completion steps.
 */
package com.yb.ballworld.user.ui.login;

import android.app.Application;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.user.data.UserTicket;

public class UserRegisterPresenter extends BaseViewModel {
    /**
     * Holds the raw string returned after the verification code is sent, or the failure code and
     * message.
     */
    public LiveDataWrap<String> sendAuthCodeResult = new LiveDataWrap<>();
    public LiveDataWrap<UserTicket> registerUserFirstStepResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> submitUserResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> loadingDataResult = new LiveDataWrap<>();

    private final UserHttpApi userHttpApi = new UserHttpApi();

    public UserRegisterPresenter(@NonNull Application application) {
        super(application);
    }

    public void sendAuthCode(String mobile, String areaCode) {
        // The third argument is the fixed value "1"; ThirdBindPhoneVM passes the same value to
        // getAuthCode.
        onScopeStart(userHttpApi.getAuthCode(mobile, areaCode, "1",new ApiCallback<String>() {

            @Override
            public void onSuccess(String data) {
                sendAuthCodeResult.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                sendAuthCodeResult.setError(code,msg);
            }
        }));
    }

    /**
     * 游客（临时）用户注册第一步
     * 游客（临时）用户注册接口
     * @param mobile
     * @param password
     * @param authCode
     */
    public void registerUserFirstStep(String mobile,String password,String authCode) {
        // On success the UserTicket lands in registerUserFirstStepResult; on failure the code and
        // message go to the same holder.
        onScopeStart(userHttpApi.appRegisterTicket(
                mobile, password,authCode,new ApiCallback<UserTicket>() {

            @Override
            public void onSuccess(UserTicket data) {
                registerUserFirstStepResult.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                registerUserFirstStepResult.setError(code,msg);
            }
        }));
    }

    /**
     *用户注册
     *注册完成接口
     * @param account 账号
     * @param pwd 密码
     * @param phoneNumber 手机号
     * @param areaCode 区号
     */
    public void submitUser(String account, String pwd, String phoneNumber,String
                           areaCode) {
        // Arguments reach appRegistDone in this order: account, pwd, phoneNumber, areaCode.
        onScopeStart(userHttpApi.appRegistDone(account,
                pwd,phoneNumber,areaCode,new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                submitUserResult.setData(userInfo);
            }

            @Override
            public void onFailed(int code, String msg) {
                submitUserResult.setError(code,msg);
            }
        }));
    }

    public void loadingData() {
        // Takes no parameters. Its outcome goes to loadingDataResult, which is kept apart from
        // submitUserResult even though both carry UserInfo.
        onScopeStart(userHttpApi.getUserInfo(new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                loadingDataResult.setData(userInfo);
            }

            @Override
            public void onFailed(int code, String msg) {
                loadingDataResult.setError(code,msg);
            }
        }));
    }
}
