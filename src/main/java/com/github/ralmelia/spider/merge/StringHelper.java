/*
 * Replaces every literal occurrence of target in text; no regular expressions.
 */
package com.github.ralmelia.spider.merge;

public class StringHelper {

    public static String replace(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }
}
