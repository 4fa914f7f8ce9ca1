/*
 * Logs under the tag "eltator" only while the static DEBUG flag is on; it starts false, so nothing
 * is written until it is set.
 */
package com.eltator.gamesdk.utils;

import android.util.Log;

public class LogUtil {
    public static boolean DEBUG;

    public static void e(String msg) {
        if (DEBUG) {
            Log.e("eltator", msg);
        }
    }

    public static void i(String msg) {
        if (DEBUG) {
            Log.i("eltator", msg);
        }
    }
}
