/*
 * Static helpers keyed on CastHelper.seed: gap, gateHash and level XOR it with constants.
 * getString and values act only while their own value is positive, else they answer null.
 * getString and its aliases digest, parse and wrap perform a GET through HttpUtil with the given
 * headers, ignoring params and body. The other methods forward to parser decoders, null checks or
 * Proxy.getUrl, percent-decode a URL, or test a prefix.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.CastHelper;
import com.github.ralmelia.parser.CommonUtils;
import com.github.ralmelia.parser.PlatformHelper;
import com.github.ralmelia.parser.ProxyUtils;
import com.github.ralmelia.parser.WebJsonUtils;
import com.github.ralmelia.spider.Proxy;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class HashGuard {

    public static int gap() {
        return CastHelper.seed ^ 0x2d;
    }

    public static int gateHash() {
        return CastHelper.seed ^ 0x5e;
    }

    public static int level() {
        return CastHelper.seed ^ 0x67;
    }

    public static String decode(short[] data, int offset, int length, int key) {
        return CommonUtils.decodeChars(data, offset, length, key);
    }

    public static String decodeSlice(short[] data, int offset, int length, int key) {
        return PlatformHelper.decodeChars(data, offset, length, key);
    }

    public static String key(short[] data, int offset, int length, int key) {
        return WebJsonUtils.decodeShorts(data, offset, length, key);
    }

    public static String decodeText(String value) {
        return CommonUtils.decrypt(value);
    }

    public static void checkNotNull(Object value) {
        SpiderHelper.checkNotNull(value);
    }

    public static void verify(Object value) {
        SpiderHelper.checkNotNull(value);
    }

    public static Class classOf(Object value) {
        return value.getClass();
    }

    // The page gives its play address percent-encoded.
    public static String convertUrl(String url) {
        // URLDecoder also turns '+' into a space. It throws IllegalArgumentException on a
        // malformed escape such as a trailing '%'.
        return URLDecoder.decode(url, StandardCharsets.UTF_8);
    }

    // The text that the address answers to a GET with these headers; empty when it fails.
    public static String getString(String url, Object params, Object body, Map<String, String> headers) {
        // gap() is positive only when CastHelper.seed is non-negative and not 0x2d itself. XOR
        // with a constant below 2^31 keeps the sign bit, and equal values cancel to 0.
        if (!(gap() > 0)) return null;
        return HttpUtil.get(url, headers);
    }

    public static String digest(String url, Object params, Object body, Map<String, String> headers) {
        return getString(url, params, body, headers);
    }

    public static String parse(String url, Object params, Object body, Map<String, String> headers) {
        return getString(url, params, body, headers);
    }

    public static String wrap(String url, Object params, Object body, Map<String, String> headers) {
        return getString(url, params, body, headers);
    }

    public static boolean isEqual(String text, String prefix) {
        // A null text answers false instead of throwing, and an empty prefix matches any non-null
        // text.
        return text != null && text.startsWith(prefix);
    }

    // The host's proxy address, on the port that getUrl found.
    public static String readDefault() {
        return Proxy.getUrl();
    }

    public static Collection values(Object map) {
        if (!(level() > 0)) return null;
        return ((LinkedHashMap) map).values();
    }
}
