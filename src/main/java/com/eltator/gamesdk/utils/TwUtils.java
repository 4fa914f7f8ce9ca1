/*
 * Looks up a resource id by name and type in the app package through gContext, which must be set;
 * getIdentifier returns 0 when nothing matches.
 */
package com.eltator.gamesdk.utils;

import android.content.Context;

import com.eltator.gamesdk.status.TwBaseInfo;

public class TwUtils {
    public static int addRInfo(String type, String name) {
        Context context = TwBaseInfo.gContext;
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
