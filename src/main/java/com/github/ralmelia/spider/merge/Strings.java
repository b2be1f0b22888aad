/*
 * String helpers: null-tolerant lowercasing with the English locale, the same plus trimming, and
 * appending two strings to a given builder.
 */
package com.github.ralmelia.spider.merge;

import java.util.Locale;

public final class Strings {
    public static String normalize(String str) {
        return toLowerSafe(str).trim();
    }

    /**
     * Locale.ENGLISH keeps the result independent of the device locale; null gives "".
     */
    public static String toLowerSafe(String str) {
        if (str != null) {
            return str.toLowerCase(Locale.ENGLISH);
        }
        return "";
    }

    /**
     * The builder keeps any prior content, so a builder holding "a" with "b" and "c" gives "abc".
     */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
