/*
 * Singleton that signals a finished login by posting a LoginEvent with code 1 on the SDK's
 * EventBus. Greenrobot delivers it on the posting thread to default-mode subscribers before post
 * returns.
 */
package com.eltator.ui;

import android.app.Activity;

import com.eltator.gamesdk.eventbus.event.LoginEvent;
import com.eltator.mobile.eventbus.event.EventBus;

public class LoginResultHandler {
    private static final LoginResultHandler INSTANCE = new LoginResultHandler();

    public static LoginResultHandler getInstance() {
        return INSTANCE;
    }

    public void onLoginSuccess(Activity activity, String uname, String pwd, boolean savePsd, String loginType, String oneLogin, int cancelResetLogin, String cancelResetMsg, boolean fcm) {
        EventBus.getDefault().post(new LoginEvent("dismiss", 1));
    }
}
