/*
 * Static helpers. Six int methods XOR CommonUtils.sentinel, ProxyUtils.seedA, WebJsonUtils.seedB
 * or PlatformHelper.base with fixed constants, stateOf hashes a state string through CastHelper,
 * and the decode methods forward to parser decoders. concat and copyRange run only when guard() is
 * negative, and println only when guardA() is negative. Since each constant is below 2^31, these
 * hold exactly when PlatformHelper.base or CommonUtils.sentinel is negative.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.CastHelper;
import com.github.ralmelia.parser.CommonUtils;
import com.github.ralmelia.parser.PlatformHelper;
import com.github.ralmelia.parser.ProxyUtils;
import com.github.ralmelia.parser.WebJsonUtils;

import org.jsoup.nodes.Document;

import java.io.PrintStream;
import java.util.Arrays;

public class ConfigGuard {

    public static int count() {
        return CommonUtils.sentinel ^ 0x4e;
    }

    public static int flag() {
        return ProxyUtils.seedA ^ 0x16;
    }

    public static int gateConfigGuard() {
        return WebJsonUtils.seedB ^ 0x27;
    }

    public static int guard() {
        return PlatformHelper.base ^ 0x09;
    }

    public static int guardA() {
        return CommonUtils.sentinel ^ 0x5c;
    }

    public static int readFlag() {
        return ProxyUtils.seedA ^ 0x4a;
    }

    // Init.run's case labels are the hash codes of its state strings.
    public static int stateOf(String state) {
        return CastHelper.hash(state);
    }

    public static String decode(short[] data, int offset, int length, int key) {
        return WebJsonUtils.decodeShorts(data, offset, length, key);
    }

    public static String decodeSlice(short[] data, int offset, int length, int key) {
        return CastHelper.decodeChars(data, offset, length, key);
    }

    public static String decodeText(String value) {
        return ProxyUtils.decodeHex(value);
    }

    public static String concat(Object first, Object second) {
        if (!(guard() < 0)) return null;
        return ((String) first).concat((String) second);
    }

    public static byte[] copyRange(Object data, int from, int to) {
        if (!(guard() < 0)) return null;
        // Arrays.copyOfRange pads with zeros when to passes the array's end. It throws when from
        // lies beyond the array or exceeds to.
        return Arrays.copyOfRange((byte[]) data, from, to);
    }

    public static void println(Object out, Object doc) {
        if (!(guardA() < 0)) return;
        ((PrintStream) out).println((Document) doc);
    }
}
