/*
 * Forwards a slice of a short array and a key, unchanged, to ProxyUtils.decodeShorts.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.ProxyUtils;

public class SliceDecoder {

    public static String decodeSlice(short[] data, int offset, int length, int key) {
        return ProxyUtils.decodeShorts(data, offset, length, key);
    }
}
