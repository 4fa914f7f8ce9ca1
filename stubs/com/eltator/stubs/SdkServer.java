package com.eltator.stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

// Stand-in for the SDK's server, on 127.0.0.1 at a free port; its sandbox pay, a billing stand-in, answers unpaid.
public class SdkServer {
    public static final List<String> requests = new CopyOnWriteArrayList<>();

    public static void start() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes());
            requests.add(path + " " + body);
            String token = String.valueOf(new Gson().fromJson(body, Map.class).get("token"));
            String answer = path.equals("/pay/sandbox") ? "{\"code\":1,\"msg\":\"unpaid\"}"
                    : !path.equals("/user/onelogin") ? "{\"code\":0}"
                    : token.matches("1\\d{10}") ? "{\"code\":0,\"data\":{\"uname\":\"tw" + token + "\",\"pwd\":\"" + UUID.randomUUID() + "\"}}"
                    : "{\"code\":101,\"msg\":\"token invalid\"}";
            byte[] out = answer.getBytes();
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        System.setProperty("eltator.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }
}
