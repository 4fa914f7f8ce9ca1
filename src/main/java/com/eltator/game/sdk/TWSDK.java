/*
 * Singleton whose init stores the given Activity as the global TwBaseInfo.gContext, which
 * TwConnectSDK and TwUtils read; before init, getContext returns null.
 */
package com.eltator.game.sdk;

import android.app.Activity;
import android.content.Context;

import com.eltator.gamesdk.status.TwBaseInfo;

public class TWSDK {
    private static final TWSDK INSTANCE = new TWSDK();

    public static TWSDK getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        TwBaseInfo.gContext = activity;
    }

    public Context getContext() {
        return TwBaseInfo.gContext;
    }
}
