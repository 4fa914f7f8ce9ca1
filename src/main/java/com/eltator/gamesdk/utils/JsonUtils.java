/*
 * Parses with a fresh Gson; null text gives null, and malformed text throws JsonSyntaxException to
 * the caller.
 */
package com.eltator.gamesdk.utils;

import com.google.gson.Gson;

public class JsonUtils {
    public static Object fromJson(String json, Class<?> type) {
        return new Gson().fromJson(json, type);
    }
}
