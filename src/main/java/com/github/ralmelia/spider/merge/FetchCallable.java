package com.github.ralmelia.spider.merge;

import java.util.concurrent.Callable;

public final class FetchCallable implements Callable {
    public final SignedQuery query;
    public final String url;

    public FetchCallable(SignedQuery signedQuery, String str) {
        this.query = signedQuery;
        this.url = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SignedQuery signedQuery = this.query;
        String str = this.url;
        signedQuery.getClass();
        System.currentTimeMillis();
        String json = null;
        try {
            json = Http.sign(str, Codec.key(), 5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.currentTimeMillis();
        return new SignedQuery.Result(str, json);
    }
}
