package com.eltator.gamesdk.onelogin;

import android.app.Activity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

// Stand-in for the carrier one-login SDK: requestToken opens no page; tap(status) stands for the user's taps on it.
public class TwOneLoginHelper {
    private AbstractTwOneLoginListener listener;
    private String number;

    public void setAbstractTwOneLoginListener(AbstractTwOneLoginListener listener) {
        this.listener = listener;
    }

    public void requestToken(Activity activity, String xieyiUrl, boolean regHidden, boolean showBack) {
        number = activity.getSystemService(TelephonyManager.class).getLine1Number();
        listener.onAuthActivityCreate();
    }

    // 0: one-tap login, the SIM number as token; else another button
    public void tap(int status) {
        if (status != 0) {
            listener.onOperationEvent(status);
        } else if (TextUtils.isEmpty(number)) {
            listener.onRequestTokenFail(-1, "no SIM number");
        } else {
            listener.onRequestTokenSuccess("stub", number, number);
        }
    }
}
