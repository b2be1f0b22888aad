/*
 * Six gate numbers, each a seed from a parser class XORed with its own mask, and two pass-through
 * decoders. The gated helpers schedule a Runnable through Init.run, replace text or set a
 * MediaItem's content, and each acts only when its gate number is negative.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.CastHelper;
import com.github.ralmelia.parser.CommonUtils;
import com.github.ralmelia.parser.PlatformHelper;
import com.github.ralmelia.parser.ProxyUtils;
import com.github.ralmelia.parser.WebJsonUtils;
import com.github.ralmelia.spider.Init;

public class ArrayDecoderC {

    public static int flag() {
        return CommonUtils.sentinel ^ 0x21;
    }

    public static int flagF() {
        return ProxyUtils.seedA ^ 0x52;
    }

    public static int gateArrC() {
        return WebJsonUtils.seedB ^ 0x64;
    }

    public static int offset() {
        return PlatformHelper.base ^ 0x15;
    }

    public static int probe() {
        return CommonUtils.sentinel ^ 0x7a;
    }

    public static int status() {
        return ProxyUtils.seedA ^ 0x6c;
    }

    public static String decode(short[] data, int offset, int length, int key) {
        return CastHelper.decodeChars(data, offset, length, key);
    }

    public static String decodeSlice(short[] data, int offset, int length, int key) {
        return CommonUtils.decodeChars(data, offset, length, key);
    }

    // The page text before any fetch: empty.
    public static String refererText() {
        // A constant empty string; no fetch or state is read.
        return "";
    }

    public static void postDelayed(Object runnable, int delay) {
        // Nothing is scheduled unless offset() is negative; otherwise the runnable is dropped
        // without notice.
        if (!(offset() < 0)) return;
        // The delay is passed to Init.run unchanged.
        Init.run((Runnable) runnable, delay);
    }

    public static String replace(Object text, Object target, String replacement) {
        // A null answer means the gate refused, which is distinct from an empty result.
        if (!(flagF() < 0)) return null;
        return ((String) text).replace((CharSequence) target, replacement);
    }

    public static void setVodContent(Object item, Object content) {
        // Shares flagF()'s gate with replace, so either both act or neither does.
        if (!(flagF() < 0)) return;
        ((MediaItem) item).setContent((String) content);
    }
}
