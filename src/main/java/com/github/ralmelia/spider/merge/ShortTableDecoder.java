/*
 * Passes a short array range and a key to ProxyUtils.decodeShorts and answers its string.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.ProxyUtils;

public class ShortTableDecoder {

    public static String sliceRange(short[] data, int offset, int length, int key) {
        return ProxyUtils.decodeShorts(data, offset, length, key);
    }
}
