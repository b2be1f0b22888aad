/*
 * Passes a short array range and a key to WebJsonUtils.decodeShorts; substring throws on indexes
 * out of range.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.WebJsonUtils;

public class SubstringOps {

    public static String message(short[] data, int offset, int length, int key) {
        return WebJsonUtils.decodeShorts(data, offset, length, key);
    }

    public static String substring(String text, int start, int end) {
        return text.substring(start, end);
    }
}
