/*
 * Static helpers gated on sign checks. gateChecker XORs CommonUtils.sentinel, mode XORs
 * PlatformHelper.base and status XORs ProxyUtils.seedA, and each result is negative exactly when
 * its field is. elementAt and its two aliases read a jsoup Elements entry, getMethod looks up a
 * public method reflectively, and setHeader stores a header map as JSON text on a JsonBuilder.
 * Each of these acts only when its check is negative. The remaining methods forward to parser
 * decoders, read Init's flag or compare text.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.CastHelper;
import com.github.ralmelia.parser.CommonUtils;
import com.github.ralmelia.parser.PlatformHelper;
import com.github.ralmelia.parser.ProxyUtils;
import com.github.ralmelia.parser.WebJsonUtils;
import com.github.ralmelia.spider.Init;

import org.json.JSONObject;
import org.jsoup.select.Elements;

import java.lang.reflect.Method;
import java.util.HashMap;

public class CheckerFlags {

    public static int gateChecker() {
        return CommonUtils.sentinel ^ 0x17;
    }

    public static int mode() {
        return PlatformHelper.base ^ 0x41;
    }

    public static int status() {
        return ProxyUtils.seedA ^ 0x2f;
    }

    public static String decode(short[] data, int offset, int length, int key) {
        return CastHelper.decodeChars(data, offset, length, key);
    }

    public static String decodeChunk(short[] data, int offset, int length, int key) {
        return WebJsonUtils.decodeShorts(data, offset, length, key);
    }

    public static String decodeSlice(short[] data, int offset, int length, int key) {
        return PlatformHelper.decodeChars(data, offset, length, key);
    }

    // The repeating toast is used once the host has marked Init as initialized.
    public static boolean isReady() {
        return Init.initialized;
    }

    public static boolean isSame(String text, Object other) {
        // A null text is never equal, even to a null other, so callers need not check first.
        return text != null && text.equals(other);
    }

    public static boolean equalsText(String text, Object other) {
        return isSame(text, other);
    }

    public static Object elementAt(Object elements, int index) {
        if (!(status() < 0)) return null;
        // Elements is a list, so an index outside 0..size-1 throws IndexOutOfBoundsException.
        return ((Elements) elements).get(index);
    }

    public static Object get(Object elements, int index) {
        return elementAt(elements, index);
    }

    public static Object itemAt(Object elements, int index) {
        return elementAt(elements, index);
    }

    public static Method getMethod(Class<?> type, Object name, Class[] parameters) throws NoSuchMethodException {
        if (!(gateChecker() < 0)) return null;
        return type.getMethod((String) name, parameters);
    }

    public static void setHeader(Object result, Object headers) {
        if (!(gateChecker() < 0)) return;
        ((JsonBuilder) result).setHeader(new JSONObject((HashMap) headers).toString());
    }
}
