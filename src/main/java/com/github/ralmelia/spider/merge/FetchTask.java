package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.FetchCallback;

import java.util.Map;

/** A background GET whose page text (empty on failure) always reaches the callback. */
public final class FetchTask implements Runnable {
    private final FetchCallback callback;
    private final Map<String, String> headers;
    private final String url;
    // the request kind; the first commit only uses 1, a plain GET
    private final int kind;

    public FetchTask(FetchCallback callback, Map<String, String> headers, String url, int kind) {
        this.callback = callback;
        this.headers = headers;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void run() {
        String body = "";
        try {
            body = HttpUtil.get(url, headers);
        } finally {
            callback.onResponse(body == null ? "" : body);
        }
    }
}
