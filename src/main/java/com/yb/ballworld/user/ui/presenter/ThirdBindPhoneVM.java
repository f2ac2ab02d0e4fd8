/*
 * Binds a third-party login to a phone number in two steps. sendAuthCode requests a verification
 * code and posts true or false to isGetCodeReturn. sendLoginByAuthCode then submits the phone,
 * code and ThirdLoginData, and posts the resulting UserInfo or an error to userInfoData. A failure
 * with an empty message gets default text. The two steps share no state here, so the caller
 * handles ordering.
 */
package com.yb.ballworld.user.ui.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.user.data.ThirdLoginData;
import com.yb.ballworld.user.data.UserHttpApi;

public class ThirdBindPhoneVM extends BaseViewModel {
    private UserHttpApi userHttpApi = new UserHttpApi();
    public MutableLiveData<LiveDataResult<UserInfo>>
            userInfoData = new MutableLiveData<>();

    public MutableLiveData<LiveDataResult<Boolean>>
            isGetCodeReturn = new MutableLiveData<>();

    public ThirdBindPhoneVM(@NonNull Application application) {
        super(application);
    }


    /**
     * 发送验证码
     *
     * @param phoneNumber 手机号
     * @param areaCode    区号
     */
    public void sendAuthCode(String phoneNumber, String areaCode) {
        onScopeStart(userHttpApi.getAuthCode(phoneNumber, areaCode,
                "1", new ApiCallback<String>() {

            @Override
            public void onSuccess(String data) {
                LiveDataResult<Boolean> result = new LiveDataResult<>();
                // Success carries only true; the returned string is discarded.
                result.setData(true);
                isGetCodeReturn.setValue(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<Boolean> result = new LiveDataResult<>();
                // Failure sets the data to false as well as setting the error, so observers can
                // read the boolean alone.
                result.setData(false);
                result.setError(code, TextUtils.isEmpty(msg) ?
                        "网络开了小差,连接失败~" : msg);
                isGetCodeReturn.setValue(result);
            }

        }));
    }

    /**
     * 绑定/登录第三方账号接口
     *
     * @param phoneNumber    手机号
     * @param areaCode       区号
     * @param authCode       验证码
     * @param thirdLoginData 第三方登录数据
     */
    public void sendLoginByAuthCode(String phoneNumber, String areaCode, String authCode, ThirdLoginData thirdLoginData) {
        // Arguments reach bindThirdAccount in the order phone, authCode, areaCode, which differs
        // from this method's parameter order.
        onScopeStart(userHttpApi.bindThirdAccount(phoneNumber, authCode, areaCode, thirdLoginData, new ApiCallback<UserInfo>() {

            @Override
            public void onSuccess(UserInfo data) {
                if (data != null) {
                    LiveDataResult<UserInfo> result = new LiveDataResult<>();
                    result.setData(data);
                    userInfoData.setValue(result);
                } else {
                    // A null body goes through onFailed with -1 and an empty message, which
                    // becomes "绑定失败".
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<UserInfo> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(msg) ?
                        "绑定失败" : msg);
                userInfoData.setValue(result);
            }
        }));
    }
}
