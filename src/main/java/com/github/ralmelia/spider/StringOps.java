/*
 * Static helpers: two gate numbers XORed from CastHelper.seed, three decoders passed through to
 * separate parser classes, and gated pass-throughs. homeUrl and invoke act only when their gate
 * number is positive and answer null otherwise. fetch and resolve both forward to ByteOps.fetch.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.CastHelper;
import com.github.ralmelia.parser.CommonUtils;
import com.github.ralmelia.parser.PlatformHelper;
import com.github.ralmelia.parser.ProxyUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StringOps {

    public static int active() {
        return CastHelper.seed ^ 0x6b;
    }

    public static int gateStr() {
        return CastHelper.seed ^ 0x7e;
    }

    public static String decodeChars(short[] data, int offset, int length, int key) {
        return ProxyUtils.decodeShorts(data, offset, length, key);
    }

    public static String decodeStr(short[] data, int offset, int length, int key) {
        return CommonUtils.decodeChars(data, offset, length, key);
    }

    public static String part(short[] data, int offset, int length, int key) {
        return PlatformHelper.decodeChars(data, offset, length, key);
    }

    // The spider whose drives serve its detail branches.
    public static Object homeUrl(Object spider) {
        // Hands the spider back unchanged when active() is positive, else null, so callers must
        // allow for null.
        return active() > 0 ? spider : null;
    }

    public static Object getPath(Object spider) {
        // Gives the same answer as homeUrl, through the same gate.
        return homeUrl(spider);
    }

    public static String fetch(Object pan, Object ids) {
        return ByteOps.fetch(pan, ids);
    }

    public static String resolve(Object pan, Object ids) {
        // Identical to fetch: both names lead to ByteOps.fetch.
        return ByteOps.fetch(pan, ids);
    }

    public static Object invoke(Object method, Object target, Object[] args) throws IllegalAccessException, InvocationTargetException {
        // A reflective call. method must be a java.lang.reflect.Method, and any exception thrown
        // by the target arrives wrapped in InvocationTargetException.
        if (!(gateStr() > 0)) return null;
        return ((Method) method).invoke(target, args);
    }
}
