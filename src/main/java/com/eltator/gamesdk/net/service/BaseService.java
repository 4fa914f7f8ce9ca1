package com.eltator.gamesdk.net.service;

import android.os.Handler;
import android.os.Looper;

import com.eltator.gamesdk.utils.LogUtil;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

public class BaseService {
    public static final String XIEYIHTML = "/xieyi.html";

    // the answer, or null without one, comes back on the main thread
    public static void post(String path, Object params, Consumer<String> callback) {
        byte[] body = new Gson().toJson(params).getBytes(StandardCharsets.UTF_8);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String answer = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("eltator.server") + path).openConnection();
                connection.setDoOutput(true);
                connection.getOutputStream().write(body);
                answer = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            } catch (Exception e) {
                LogUtil.e(path + ": " + e);
            }
            String result = answer;
            main.post(() -> callback.accept(result));
        }).start();
    }
}
