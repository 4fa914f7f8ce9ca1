package com.eltator.stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

// Stand-in for the SDK's server on 127.0.0.1; /pay/sandbox is a billing stand-in, unpaid unless a test sets paid.
public class SdkServer {
    public static final List<String> requests = new CopyOnWriteArrayList<>();
    public static volatile boolean paid;

    // starts it at a free port and points the system property eltator.server at it
    public static void start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            requests.add(path + " " + body);
            String answer = "{\"code\":0,\"msg\":\"ok\"}";
            if (path.equals("/user/onelogin")) {
                String token = String.valueOf(new Gson().fromJson(body, Map.class).get("token"));
                answer = !token.matches("1\\d{10}") ? "{\"code\":101,\"msg\":\"token invalid\"}"
                        : "{\"code\":0,\"data\":{\"uname\":\"tw" + token + "\",\"pwd\":\"" + UUID.randomUUID() + "\"}}";
            } else if (path.equals("/pay/sandbox") && !paid) {
                answer = "{\"code\":1,\"msg\":\"unpaid\"}";
            }
            byte[] out = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        System.setProperty("eltator.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }
}
