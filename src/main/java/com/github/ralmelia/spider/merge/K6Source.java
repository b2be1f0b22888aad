package com.github.ralmelia.spider.merge;

public class K6Source {
    private final String text;

    public K6Source(String text) {
        this.text = text;
    }

    public String text() {
        return text == null ? "" : text;
    }
}
