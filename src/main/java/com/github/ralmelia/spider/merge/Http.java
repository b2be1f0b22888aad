package com.github.ralmelia.spider.merge;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class Http {

    // The map as query text: key=value pairs joined by '&', each part percent-encoded.
    public static String encode(Map params) {
        StringBuilder query = new StringBuilder();
        for (Object item : params.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            if (query.length() > 0) query.append('&');
            query.append(URLEncoder.encode(String.valueOf(entry.getKey()), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), StandardCharsets.UTF_8));
        }
        return query.toString();
    }

    // Fetches the address with the key as its sign header, trying up to attempts times.
    public static String sign(String url, Object key, int attempts) {
        String text = "";
        for (int i = 0; i < attempts && text.isEmpty(); i++) {
            text = HttpUtil.get(url, Map.of("sign", String.valueOf(key)));
        }
        return text;
    }
}
