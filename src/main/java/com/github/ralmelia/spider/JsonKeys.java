/*
 * Gathers assorted pass-throughs. Its flags come from XORing CommonUtils.sentinel,
 * ProxyUtils.seedA, WebJsonUtils.seedB or PlatformHelper.base with constants. It also covers
 * decoding through CommonUtils and ProxyUtils, boxing of ints and reflective class loading. JSON
 * key iteration is gated on getFlag() being negative, and delayed posting to a Handler is gated on
 * limit() being negative.
 */
package com.github.ralmelia.spider;

import android.os.Handler;

import com.github.ralmelia.parser.CommonUtils;
import com.github.ralmelia.parser.PlatformHelper;
import com.github.ralmelia.parser.ProxyUtils;
import com.github.ralmelia.parser.WebJsonUtils;

import org.json.JSONObject;

import java.util.Iterator;

public class JsonKeys {

    public static int gateKeys() {
        return CommonUtils.sentinel ^ 0x2b;
    }

    public static int getFlag() {
        return ProxyUtils.seedA ^ 0x39;
    }

    public static int limit() {
        return WebJsonUtils.seedB ^ 0x11;
    }

    public static int probe() {
        return PlatformHelper.base ^ 0x5d;
    }

    public static int status() {
        return CommonUtils.sentinel ^ 0x62;
    }

    public static String decodeKey(short[] data, int offset, int length, int key) {
        return CommonUtils.decodeChars(data, offset, length, key);
    }

    public static String decodeRange(short[] data, int offset, int length, int key) {
        return ProxyUtils.decodeShorts(data, offset, length, key);
    }

    public static String decodeString(String value) {
        return ProxyUtils.decodeHex(value);
    }

    public static Integer getCode(int code) {
        // Autoboxing; values from -128 to 127 come from Integer's shared cache.
        return code;
    }

    public static Integer indexKey(int page) {
        return page;
    }

    public static Iterator keys(Object json) {
        if (!(getFlag() < 0)) return null;
        // Iterates the object's names; the result is null when getFlag() is not negative.
        return ((JSONObject) json).keys();
    }

    public static Class<?> loadClass(String name) throws ClassNotFoundException {
        // Class.forName also initializes the class, running its static initializers, and throws
        // ClassNotFoundException when the class is not found.
        return Class.forName(name);
    }

    public static void postDelayed(Object handler, Object runnable, long delayMillis) {
        // When limit() is not negative, this call schedules nothing.
        if (!(limit() < 0)) return;
        ((Handler) handler).postDelayed((Runnable) runnable, delayMillis);
    }
}
