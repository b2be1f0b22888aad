package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.HttpUtil;

import java.io.ByteArrayInputStream;

import okhttp3.Response;

public class LinkHandler {
    // Relays the linked address (url) with its status and type; the flag names its source only.
    public static Object[] handle(String flag, String url) {
        Response response = url == null ? null : HttpUtil.stream(url, null);
        if (response == null) return new Object[]{404, "text/plain", new ByteArrayInputStream(new byte[0])};
        String type = response.header("Content-Type", "application/octet-stream");
        return new Object[]{response.code(), type, response.body().byteStream()};
    }
}
