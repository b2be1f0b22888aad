/*
 * Static helpers: int gate values from CastHelper.seed XOR constants, string decoding and
 * transform forwarded to CastHelper, and a fixed-size thread pool factory. StringBuilder appends
 * and UTF-8 encoding run only when width() or status() is positive.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.CastHelper;
import com.github.ralmelia.parser.ProxyUtils;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PatternCompiler {

    /**
     * Computed once when the class loads, unlike the methods below, which recompute their value on
     * each call.
     */
    public static int versionBits = ProxyUtils.seedA ^ 0x5;

    public static int flag() {
        return CastHelper.seed ^ 0x61;
    }

    public static int gatePattern() {
        return CastHelper.seed ^ 0x29;
    }

    public static int status() {
        return CastHelper.seed ^ 0x75;
    }

    public static int width() {
        return CastHelper.seed ^ 0x0e;
    }

    public static String decode(short[] data, int offset, int length, int key) {
        return CastHelper.decodeChars(data, offset, length, key);
    }

    public static String literal(String value) {
        return CastHelper.transform(value);
    }

    public static StringBuilder append(Object builder, Object text) {
        if (!(width() > 0)) return null;
        return ((StringBuilder) builder).append((String) text);
    }

    public static byte[] decodeBytes(Object text) {
        if (!(status() > 0)) return null;
        return ((String) text).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The pool's threads are not daemons and stay alive until the caller shuts the executor down.
     */
    public static ExecutorService newExecutor(int threads) {
        return Executors.newFixedThreadPool(threads);
    }
}
