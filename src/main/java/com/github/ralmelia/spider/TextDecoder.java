/*
 * Forwards a slice of a short array and a key, unchanged, to WebJsonUtils.decodeShorts.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.WebJsonUtils;

public class TextDecoder {

    public static String decode(short[] data, int offset, int length, int key) {
        return WebJsonUtils.decodeShorts(data, offset, length, key);
    }
}
