/*
 * Static helpers: four int methods XOR shared parser fields with constants, two decoders forward
 * to parser decoders, and join, logError, logMessage and optString each make one Android or JSON
 * call on untyped arguments. The first three act only when flag() is negative, which holds exactly
 * when PlatformHelper.base is negative. optString instead waits on gateDebug(), which is tied to
 * WebJsonUtils.seedB. Otherwise they do nothing or answer null.
 */
package com.github.ralmelia.spider.merge;

import android.text.TextUtils;
import android.util.Log;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.parser.CommonUtils;
import com.github.ralmelia.parser.PlatformHelper;
import com.github.ralmelia.parser.ProxyUtils;
import com.github.ralmelia.parser.WebJsonUtils;

import org.json.JSONObject;

public class DebugFlags {

    public static int flag() {
        return PlatformHelper.base ^ 0x33;
    }

    public static int gateDebug() {
        return WebJsonUtils.seedB ^ 0x0f;
    }

    public static int seed() {
        return CommonUtils.sentinel ^ 0x66;
    }

    public static int status() {
        return ProxyUtils.seedA ^ 0x71;
    }

    public static String decode(short[] data, int offset, int length, int key) {
        return PlatformHelper.decodeChars(data, offset, length, key);
    }

    public static String decodeChars(short[] data, int offset, int length, int key) {
        return CommonUtils.decodeChars(data, offset, length, key);
    }

    public static String join(Object separator, Iterable parts) {
        if (!(flag() < 0)) return null;
        return TextUtils.join((String) separator, parts);
    }

    public static void logError(Object error) {
        if (!(flag() < 0)) return;
        SpiderDebug.log((Throwable) error);
    }

    public static void logMessage(Object tag, String message) {
        if (!(flag() < 0)) return;
        Log.d((String) tag, message);
    }

    public static String optString(Object json, Object key, String fallback) {
        if (!(gateDebug() < 0)) return null;
        // A missing key yields the fallback rather than an exception.
        return ((JSONObject) json).optString((String) key, fallback);
    }
}
