package com.eltator.gamesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("eltator", 0).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences("eltator", 0);
        return defaultValue instanceof Boolean ? preferences.getBoolean(key, (Boolean) defaultValue) : preferences.getString(key, (String) defaultValue);
    }
}
