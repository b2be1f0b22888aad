/*
 * Answers a new StringBuilder that starts with the given text.
 */
package com.github.ralmelia.spider.merge;

public class StringBuilderFactory {

    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }
}
