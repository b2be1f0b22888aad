/*
 * Static helpers gated by ProxyUtils.seedA or WebJsonUtils.seedB XOR constants. attr, keySet, join
 * and start act only when their gate is negative; otherwise they return null or do nothing. The
 * three decoders forward their arguments unchanged to three different parser classes.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.CommonUtils;
import com.github.ralmelia.parser.PlatformHelper;
import com.github.ralmelia.parser.ProxyUtils;
import com.github.ralmelia.parser.WebJsonUtils;

import org.jsoup.nodes.Element;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class ReadGuard {

    public static int gate() {
        return ProxyUtils.seedA ^ 0x37;
    }

    public static int gateRead() {
        return WebJsonUtils.seedB ^ 0x2c;
    }

    public static String decode(short[] data, int offset, int length, int key) {
        return CommonUtils.decodeChars(data, offset, length, key);
    }

    public static String decodeRange(short[] data, int offset, int length, int key) {
        return PlatformHelper.decodeChars(data, offset, length, key);
    }

    public static String value(short[] data, int offset, int length, int key) {
        return WebJsonUtils.decodeShorts(data, offset, length, key);
    }

    public static String attr(Object element, Object key) {
        if (!(gate() < 0)) return null;
        // A jsoup Element's attr gives "" for a missing attribute, so null here means the gate was
        // closed.
        return ((Element) element).attr((String) key);
    }

    // The search answer: the items as the result's list.
    public static String join(List<MediaItem> items) {
        if (!(gateRead() < 0)) return null;
        return new JsonBuilder().withList(items).toString();
    }

    public static Set keySet(Object map) {
        if (!(gate() < 0)) return null;
        return ((LinkedHashMap) map).keySet();
    }

    public static void start(Object thread) {
        // When gateRead() is zero or above, the thread is never started.
        if (!(gateRead() < 0)) return;
        ((Thread) thread).start();
    }
}
