package com.github.ralmelia.spider.merge;

/** A signed request; Result pairs its address with the answer text. */
public class SignedQuery {

    public static final class Result {
        public final String url;
        public final String json;

        public Result(String url, String json) {
            this.url = url;
            this.json = json;
        }
    }
}
