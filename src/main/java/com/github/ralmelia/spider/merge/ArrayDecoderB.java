/*
 * Two decoders that forward a slice of a short array and a key, unchanged, one to CommonUtils and
 * one to ProxyUtils.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.CommonUtils;
import com.github.ralmelia.parser.ProxyUtils;

public class ArrayDecoderB {

    public static String decode(short[] data, int offset, int length, int key) {
        return CommonUtils.decodeChars(data, offset, length, key);
    }

    public static String decodeSlice(short[] data, int offset, int length, int key) {
        return ProxyUtils.decodeShorts(data, offset, length, key);
    }
}
