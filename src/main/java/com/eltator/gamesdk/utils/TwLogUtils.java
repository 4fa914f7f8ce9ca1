/*
 * Forwards to LogUtil.i, so it too logs only while DEBUG is on.
 */
package com.eltator.gamesdk.utils;

public class TwLogUtils {
    public static void i(String msg) {
        LogUtil.i(msg);
    }
}
