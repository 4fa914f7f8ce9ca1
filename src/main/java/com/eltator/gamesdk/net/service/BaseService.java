/*
 * Posts a Gson-encoded object to the server named by the eltator.server system property and hands
 * the reply text to a callback. The body is built on the caller's thread and the request runs on a
 * new thread. The callback runs exactly once, on the main looper, with null when anything failed.
 */
package com.eltator.gamesdk.net.service;

import android.os.Handler;
import android.os.Looper;

import com.eltator.gamesdk.utils.LogUtil;
import com.google.gson.Gson;

import java.net.URL;
import java.net.URLConnection;
import java.util.function.Consumer;

public class BaseService {
    public static final String XIEYIHTML = "/xieyi.html";

    public static void post(String path, Object params, Consumer<String> callback) {
        String body = new Gson().toJson(params);
        new Thread(() -> {
            String answer = null;
            try {
                // If the property is unset, the URL begins with "null" and the constructor throws;
                // that and any I/O error are logged, leaving answer null.
                URLConnection connection = new URL(System.getProperty("eltator.server") + path).openConnection();
                // doOutput makes the connection send a POST carrying the body.
                connection.setDoOutput(true);
                connection.getOutputStream().write(body.getBytes("UTF-8"));
                answer = new String(connection.getInputStream().readAllBytes(), "UTF-8");
            } catch (Exception e) {
                LogUtil.e(path + ": " + e);
            }
            // answer is reassigned above, so the lambda needs this effectively final copy.
            String result = answer;
            new Handler(Looper.getMainLooper()).post(() -> callback.accept(result));
        }).start();
    }
}
