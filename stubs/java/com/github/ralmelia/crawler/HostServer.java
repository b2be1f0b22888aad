// Stand-in for the host app's local web server: listens on the first free port from 9978 and
// hands each request's query parameters (whatever its path) to Proxy.proxy, writing back the
// status, mime type and body of its Object[] answer.
package com.github.ralmelia.crawler;

import com.github.ralmelia.spider.Proxy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class HostServer {

    public static HttpServer start() throws IOException {
        for (int port = 9978; ; port++) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                server.createContext("/", HostServer::answer);
                server.setExecutor(Executors.newCachedThreadPool());
                server.start();
                return server;
            } catch (IOException e) {
                if (port >= 9999) throw e;
            }
        }
    }

    private static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int split = pair.indexOf('=');
                String key = split < 0 ? pair : pair.substring(0, split);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8.name()),
                        split < 0 ? "" : URLDecoder.decode(pair.substring(split + 1), StandardCharsets.UTF_8.name()));
            }
        }
        Object[] result;
        try {
            result = Proxy.proxy(params);
        } catch (Exception e) {
            SpiderDebug.log(e);
            result = null;
        }
        if (result == null) result = new Object[]{404, "text/plain", null};
        exchange.getResponseHeaders().set("Content-Type", String.valueOf(result[1]));
        exchange.sendResponseHeaders(((Number) result[0]).intValue(), 0);
        try (OutputStream out = exchange.getResponseBody(); InputStream body = (InputStream) result[2]) {
            if (body != null) body.transferTo(out);
        }
    }
}
