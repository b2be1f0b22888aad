/*
 * Carries one incoming request's method, path, query parameters and headers, which Server.handle
 * reads; the maps are stored exactly as passed, not copied.
 */
package com.github.ralmelia.spider.merge;

import java.util.Map;

/** One request's line, query parameters and headers. */
public final class Request {
    public final String method;
    public final String path;
    public final Map<String, String> params;
    public final Map<String, String> headers;

    public Request(String method, String path, Map<String, String> params, Map<String, String> headers) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.headers = headers;
    }
}
