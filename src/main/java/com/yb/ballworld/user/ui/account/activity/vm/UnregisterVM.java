/*
 * Deletes an account in two server calls that both use TYPE_UNREGISTER: getPhoneCode asks for the
 * code, and deleteAcctount sends it back. Each call's result lands in its own LiveDataWrap through
 * into: data on success, code and message on failure. The page therefore observes codeData for the
 * sent code and unregisterData for the deletion. Each request passes through onScopeStart.
 */
package com.yb.ballworld.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.user.ui.login.LoginHelper;

/** Unregistering: the SMS code to the bound phone, then the deletion with that code. */
public class UnregisterVM extends BaseViewModel {
    /** SMS code type of an account deletion. */
    private static final String TYPE_UNREGISTER = "5";
    public final LiveDataWrap<String> codeData = new LiveDataWrap<>();
    public final LiveDataWrap<String> unregisterData = new LiveDataWrap<>();
    private final UserHttpApi api = new UserHttpApi();

    public UnregisterVM(@NonNull Application application) {
        super(application);
    }

    public void getPhoneCode(String phone, String areaNo) {
        onScopeStart(api.getPhoneCode(phone, areaNo, TYPE_UNREGISTER, into(codeData)));
    }

    public void deleteAcctount(String code) {
        // Expects the code delivered after getPhoneCode; sending the same type pairs the code with
        // this deletion request.
        onScopeStart(api.deleteAccount(code, TYPE_UNREGISTER, into(unregisterData)));
    }

    /** The server has dropped the account's tokens: sign out here too. */
    public void userLogout() {
        new LoginHelper().appLoginOutSuccess();
    }

    /**
     * Builds a fresh callback for each call, forwarding success data or the failure code and
     * message to the given target only.
     */
    private static ApiCallback<String> into(LiveDataWrap<String> target) {
        return new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                target.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                target.setError(code, msg);
            }
        };
    }
}
