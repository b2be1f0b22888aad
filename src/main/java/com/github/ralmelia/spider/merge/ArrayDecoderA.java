/*
 * Static helpers gated on three XOR-derived numbers, plus decoders passed through to parser
 * classes. The gated casts trim text, set a MediaItem's picture or build an Android Toast, and
 * each acts only when its gate number is negative. handle answers a proxy reply that carries the
 * given address as text.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.CommonUtils;
import com.github.ralmelia.parser.PlatformHelper;
import com.github.ralmelia.parser.ProxyUtils;
import com.github.ralmelia.parser.WebJsonUtils;

import android.content.Context;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

public class ArrayDecoderA {

    public static int flagA() {
        return CommonUtils.sentinel ^ 0x0c;
    }

    public static int gateArrA() {
        return ProxyUtils.seedA ^ 0x3e;
    }

    public static int status() {
        return WebJsonUtils.seedB ^ 0x45;
    }

    public static String decode(short[] data, int offset, int length, int key) {
        return PlatformHelper.decodeChars(data, offset, length, key);
    }

    public static String decodeSlice(short[] data, int offset, int length, int key) {
        return WebJsonUtils.decodeShorts(data, offset, length, key);
    }

    public static String clean(Object text) {
        // A null answer means the gate refused. The text must be a String or the cast throws.
        if (!(flagA() < 0)) return null;
        return ((String) text).trim();
    }

    public static void setTitle(Object item, Object pic) {
        // Writes the picture field, exactly as setVodPic does.
        if (!(status() < 0)) return;
        ((MediaItem) item).setPic((String) pic);
    }

    public static void setVodPic(Object item, Object pic) {
        if (!(status() < 0)) return;
        ((MediaItem) item).setPic((String) pic);
    }

    public static Toast makeText(Object context, Object message, int duration) {
        if (!(status() < 0)) return null;
        // The Toast is only built here, not shown; the caller must call show().
        return Toast.makeText((Context) context, (String) message, duration);
    }

    // Answers the address (url) as plain text for the player to open; the flag names its source.
    public static Object[] handle(String flag, String url) {
        // A null url gives an empty body, not an error. The reply is always status 200 with a
        // text/plain type.
        byte[] body = (url == null ? "" : url).getBytes(StandardCharsets.UTF_8);
        return new Object[]{200, "text/plain", new ByteArrayInputStream(body)};
    }
}
