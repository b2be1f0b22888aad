/*
 * Forwards a slice of a short array and a key to CastHelper.decodeChars and returns its text.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.CastHelper;

public class ErrorTextDecoder {

    public static String decode(short[] data, int offset, int length, int key) {
        return CastHelper.decodeChars(data, offset, length, key);
    }
}
