/*
 * Passes a short array range and a key to PlatformHelper.decodeChars and answers its string.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.PlatformHelper;

public class ShortDecoder {

    public static String sliceRange(short[] data, int offset, int length, int key) {
        return PlatformHelper.decodeChars(data, offset, length, key);
    }
}
