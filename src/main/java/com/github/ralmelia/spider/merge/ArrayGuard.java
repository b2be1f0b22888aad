/*
 * Static helpers that derive ints from shared parser fields, pass short-array slices to parser
 * decoders, or make one typed call on an untyped argument behind a sign check. The four int
 * methods XOR a field from CommonUtils, ProxyUtils, WebJsonUtils or PlatformHelper with a small
 * constant. Because each constant is below 2^31, the result is negative exactly when that field is
 * negative. The casting helpers answer false, null or nothing unless their check is negative.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.CommonUtils;
import com.github.ralmelia.parser.PlatformHelper;
import com.github.ralmelia.parser.ProxyUtils;
import com.github.ralmelia.parser.WebJsonUtils;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;

public class ArrayGuard {

    public static int gateArray() {
        return CommonUtils.sentinel ^ 0x1d;
    }

    public static int probe() {
        return ProxyUtils.seedA ^ 0x0b;
    }

    public static int status() {
        return WebJsonUtils.seedB ^ 0x3a;
    }

    public static int tier() {
        return PlatformHelper.base ^ 0x2e;
    }

    public static String decode(short[] data, int offset, int length, int key) {
        return CommonUtils.decodeChars(data, offset, length, key);
    }

    public static String decodeQuery(short[] data, int offset, int length, int key) {
        return PlatformHelper.decodeChars(data, offset, length, key);
    }

    public static String decodeSlice(short[] data, int offset, int length, int key) {
        return ProxyUtils.decodeShorts(data, offset, length, key);
    }

    public static String literalText(String value) {
        return WebJsonUtils.decodeHex(value);
    }

    public static boolean matches(Object field, Object target) throws IllegalAccessException {
        // The reflective read runs only when ProxyUtils.seedA is negative. Otherwise the answer is
        // false and the field is never touched.
        if (!(probe() < 0)) return false;
        return ((Field) field).getBoolean(target);
    }

    public static void execute(Object executor, Object command) {
        if (!(probe() < 0)) return;
        ((ExecutorService) executor).execute((Runnable) command);
    }

    public static String toJson(Object json) {
        if (!(tier() < 0)) return null;
        return ((JSONObject) json).toString();
    }

    public static String vodResult(Object item) {
        if (!(tier() < 0)) return null;
        return JsonBuilder.vod((MediaItem) item);
    }
}
