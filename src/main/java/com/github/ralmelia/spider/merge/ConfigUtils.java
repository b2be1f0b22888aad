/*
 * Static helpers keyed on CastHelper.seed: depth, gateConfig and status XOR it with constants.
 * baseUrl and getConfig hand back their argument only while depth() is positive, else null. The
 * rest forward to parser decoders, call CastHelper.prepare, check that Init has a context, or
 * build an InterruptedException named after the current thread.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.CastHelper;
import com.github.ralmelia.parser.CommonUtils;
import com.github.ralmelia.parser.ProxyUtils;
import com.github.ralmelia.spider.Init;

public class ConfigUtils {

    public static int depth() {
        return CastHelper.seed ^ 0x1b;
    }

    public static int gateConfig() {
        return CastHelper.seed ^ 0x36;
    }

    public static int status() {
        return CastHelper.seed ^ 0x4d;
    }

    public static String decodeSlice(short[] data, int offset, int length, int key) {
        return ProxyUtils.decodeShorts(data, offset, length, key);
    }

    public static String decodeTag(short[] data, int offset, int length, int key) {
        return CommonUtils.decodeChars(data, offset, length, key);
    }

    // The spider whose drives serve its detail branches.
    public static Object baseUrl(Object spider) {
        // depth() is positive exactly when CastHelper.seed is non-negative and not 0x1b, since XOR
        // with 0x1b keeps the sign bit and equal values cancel to 0.
        return depth() > 0 ? spider : null;
    }

    public static Object getConfig(Object spider) {
        return depth() > 0 ? spider : null;
    }

    // The calls need Init.init to have run.
    public static void checkState() {
        SpiderHelper.checkNotNull(Init.context());
    }

    public static void init() {
        CastHelper.prepare();
    }

    public static void prepare() {
        CastHelper.prepare();
    }

    public static Throwable currentError() {
        return new InterruptedException(Thread.currentThread().getName());
    }
}
