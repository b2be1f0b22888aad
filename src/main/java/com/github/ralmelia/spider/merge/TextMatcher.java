/*
 * Compares by equals only while RuntimeFlag.value() is negative; otherwise it always answers
 * false.
 */
package com.github.ralmelia.spider.merge;

public class TextMatcher {

    public static boolean matches(String name, Object field) {
        if (!(RuntimeFlag.value() < 0)) return false;
        return name.equals(field);
    }
}
