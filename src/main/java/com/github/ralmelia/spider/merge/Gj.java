package com.github.ralmelia.spider.merge;

import com.google.gson.annotations.SerializedName;

/** An answer's data: its address and its text. */
public class Gj {
    @SerializedName("url")
    private String url;
    @SerializedName("text")
    private String text;

    public String B() {
        return url;
    }

    public K6Source tF() {
        return new K6Source(text);
    }
}
