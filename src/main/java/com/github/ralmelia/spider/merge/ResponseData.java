package com.github.ralmelia.spider.merge;

import com.google.gson.annotations.SerializedName;

/** An answer's data: its address and its text. */
public class ResponseData {
    @SerializedName("url")
    private String url;
    @SerializedName("text")
    private String text;

    public String getUrl() {
        return url;
    }

    public TextSource getSource() {
        return new TextSource(text);
    }
}
