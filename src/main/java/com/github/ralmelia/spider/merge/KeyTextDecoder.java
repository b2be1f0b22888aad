/*
 * Forwards decode to CommonUtils.decodeChars with the same array, offset, length and key.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.CommonUtils;

public class KeyTextDecoder {

    public static String decode(short[] data, int offset, int length, int key) {
        return CommonUtils.decodeChars(data, offset, length, key);
    }
}
