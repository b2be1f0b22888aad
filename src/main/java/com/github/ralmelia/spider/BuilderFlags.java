/*
 * Holds thin wrappers. Five methods XOR ProxyUtils.seedA or CommonUtils.sentinel with a constant.
 * Three pass decoding on to ProxyUtils and CommonUtils. The remaining four do their work only when
 * status() is negative and return null otherwise.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.CommonUtils;
import com.github.ralmelia.parser.ProxyUtils;

import java.nio.charset.Charset;
import java.util.Iterator;

public class BuilderFlags {

    public static int bias() {
        return CommonUtils.sentinel ^ 0x2b;
    }

    public static int gateBuilder() {
        return ProxyUtils.seedA ^ 0x16;
    }

    public static int probe() {
        return CommonUtils.sentinel ^ 0x4e;
    }

    public static int readCode() {
        return ProxyUtils.seedA ^ 0x39;
    }

    public static int status() {
        return CommonUtils.sentinel ^ 0x07;
    }

    public static String decodeSlice(short[] data, int offset, int length, int key) {
        return ProxyUtils.decodeShorts(data, offset, length, key);
    }

    public static String decodeStr(short[] data, int offset, int length, int key) {
        return CommonUtils.decodeChars(data, offset, length, key);
    }

    public static String decodeString(String text) {
        return ProxyUtils.decodeHex(text);
    }

    // The text's bytes in the named charset.
    public static byte[] decodeBytes(Object text, Object charset) {
        // Charset.forName throws for an unknown or unsupported charset name, and the casts throw
        // if the arguments are not strings.
        return status() < 0 ? ((String) text).getBytes(Charset.forName((String) charset)) : null;
    }

    public static Object next(Iterator iterator) {
        // When status() is not negative the iterator is left where it is.
        return status() < 0 ? iterator.next() : null;
    }

    public static String readDefault(Object urlPart) {
        // Asks Proxy for its own address built on the given part.
        return status() < 0 ? Proxy.getOwnProxyUrl((String) urlPart) : null;
    }

    public static String readUrl() {
        // Same as readDefault, with a null part.
        return status() < 0 ? Proxy.getOwnProxyUrl(null) : null;
    }
}
