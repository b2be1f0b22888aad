/*
 * Integers derived by XOR from seeds held in other parser classes, and several string transforms
 * passed through to those classes. contains and order act only when phase() is negative; otherwise
 * they answer false or 0.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.CastHelper;
import com.github.ralmelia.parser.CommonUtils;
import com.github.ralmelia.parser.PlatformHelper;
import com.github.ralmelia.parser.WebJsonUtils;
import com.github.ralmelia.spider.merge.RegexUtil;

public class QuerySupport {

    public static int flag() {
        return CommonUtils.sentinel ^ 0x73;
    }

    public static int phase() {
        return PlatformHelper.base ^ 0x48;
    }

    public static String decodeSlice(short[] data, int offset, int length, int key) {
        return CommonUtils.decodeChars(data, offset, length, key);
    }

    public static String decode(String value) {
        return WebJsonUtils.decodeHex(value);
    }

    public static String decodeString(String value) {
        return PlatformHelper.transform(value);
    }

    public static String parseToken(String value) {
        return CastHelper.transform(value);
    }

    public static boolean contains(String text, Object part) {
        // The text is searched only when phase() is below zero, the reverse of the positive checks
        // in other helpers. part must be a CharSequence or the cast throws.
        if (!(phase() < 0)) return false;
        return text.contains((CharSequence) part);
    }

    public static boolean containsText(String text, String part) {
        // A typed entry point into the same gated search.
        return contains(text, part);
    }

    public static int order(Object pattern) {
        if (!(phase() < 0)) return 0;
        // Reads the order field of a RegexUtil; any other type throws ClassCastException.
        return ((RegexUtil) pattern).order;
    }
}
