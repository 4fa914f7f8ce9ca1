/*
 * Returns the global TwBaseInfo.gContext as an Activity; the cast throws ClassCastException unless
 * an Activity was stored there, as TWSDK.init does.
 */
package com.eltator.game.sdk.connect;

import android.app.Activity;

import com.eltator.gamesdk.status.TwBaseInfo;

public class TwConnectSDK {
    private static final TwConnectSDK INSTANCE = new TwConnectSDK();

    public static TwConnectSDK getInstance() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return (Activity) TwBaseInfo.gContext;
    }
}
