/*
 * Passes decoding on to CommonUtils. It advances an iterator only when IndexSource.getIndex() is
 * positive and returns null otherwise.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.CommonUtils;

import java.util.Iterator;

public class IterUtil {

    public static String decode(short[] data, int offset, int length, int key) {
        return CommonUtils.decodeChars(data, offset, length, key);
    }

    public static Object next(Iterator iterator) {
        return IndexSource.getIndex() > 0 ? iterator.next() : null;
    }
}
