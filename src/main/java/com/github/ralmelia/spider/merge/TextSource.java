/*
 * Wraps one text and hands it back, giving an empty string for null.
 */
package com.github.ralmelia.spider.merge;

public class TextSource {
    private final String text;

    public TextSource(String text) {
        this.text = text;
    }

    public String text() {
        return text == null ? "" : text;
    }
}
