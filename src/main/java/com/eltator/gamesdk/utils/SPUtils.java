/*
 * Reads and writes the private "eltator" preferences file (mode 0 is MODE_PRIVATE). get returns
 * the stored object of whatever type, or defaultValue when the key is absent. apply updates memory
 * at once, so a following get sees the new value.
 */
package com.eltator.gamesdk.utils;

import android.content.Context;

public class SPUtils {
    public static void put(Context context, String key, boolean value) {
        context.getSharedPreferences("eltator", 0).edit().putBoolean(key, value).apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        Object value = context.getSharedPreferences("eltator", 0).getAll().get(key);
        return value == null ? defaultValue : value;
    }
}
