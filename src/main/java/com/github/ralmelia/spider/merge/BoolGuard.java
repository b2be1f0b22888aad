/*
 * Static helpers that derive ints from shared parser fields, forward short-array slices to parser
 * decoders, and make single typed calls on untyped arguments. toText, normalize and setGravity act
 * only when state() is negative. That holds exactly when WebJsonUtils.seedB is negative, since XOR
 * with 0x53 leaves the sign bit alone. build simply forwards to toText.
 */
package com.github.ralmelia.spider.merge;

import android.widget.Toast;

import com.github.ralmelia.parser.CastHelper;
import com.github.ralmelia.parser.CommonUtils;
import com.github.ralmelia.parser.PlatformHelper;
import com.github.ralmelia.parser.ProxyUtils;
import com.github.ralmelia.parser.WebJsonUtils;
import com.github.ralmelia.spider.Quark;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BoolGuard {

    public static int gateBool() {
        return CommonUtils.sentinel ^ 0x0e;
    }

    public static int probe() {
        return ProxyUtils.seedA ^ 0x44;
    }

    public static int state() {
        return WebJsonUtils.seedB ^ 0x53;
    }

    public static int status() {
        return PlatformHelper.base ^ 0x24;
    }

    public static String decode(short[] data, int offset, int length, int key) {
        return ProxyUtils.decodeShorts(data, offset, length, key);
    }

    public static String decodeSlice(short[] data, int offset, int length, int key) {
        return CastHelper.decodeChars(data, offset, length, key);
    }

    public static String key(short[] data, int offset, int length, int key) {
        return CommonUtils.decodeChars(data, offset, length, key);
    }

    public static String build(Object builder) {
        return toText(builder);
    }

    public static String toText(Object builder) {
        if (!(state() < 0)) return null;
        return ((StringBuilder) builder).toString();
    }

    // Keeps the first item of each id.
    public static void normalize(Object items) {
        if (!(state() < 0)) return;
        // ids.add answers false for an id already seen, so removeIf drops every later item with
        // that id. For ids a, b, a only the third item goes. A null id counts once, like any other
        // value.
        Set<String> ids = new HashSet<>();
        ((ArrayList<?>) items).removeIf(item -> !ids.add(((MediaItem) item).getId()));
    }

    public static void setGravity(Object toast, int gravity, int x, int y) {
        if (!(state() < 0)) return;
        ((Toast) toast).setGravity(gravity, x, y);
    }

    // The Quark drive's route: streams the file its parameters name.
    public static Object[] handle(Map<String, String> params) {
        return Quark.proxy(params);
    }
}
