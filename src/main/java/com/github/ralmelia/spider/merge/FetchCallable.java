/*
 * Fetches url through Http.sign with Codec.key() and the argument 5, then wraps the url and
 * returned JSON in a SignedQuery.Result.
 */
package com.github.ralmelia.spider.merge;

import java.util.concurrent.Callable;

public final class FetchCallable implements Callable {
    public final SignedQuery query;
    public final String url;

    public FetchCallable(SignedQuery query, String url) {
        this.query = query;
        this.url = url;
    }

    @Override
    public final Object call() {
        // Throws NullPointerException when query is null; nothing else here reads query.
        query.getClass();
        String json = null;
        try {
            json = Http.sign(url, Codec.key(), 5);
        } catch (Exception e) {
            // On failure the trace is printed and json stays null, so a Result with a null body is
            // still returned.
            e.printStackTrace();
        }
        return new SignedQuery.Result(url, json);
    }
}
