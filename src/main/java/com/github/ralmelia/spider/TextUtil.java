/*
 * Gated helpers on a HashMap, a string and a MediaItem, all keyed to probe(), which XORs
 * PlatformHelper.base with a fixed mask. Each acts only when probe() is zero or below; otherwise
 * it answers false, null or nothing.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.CommonUtils;
import com.github.ralmelia.parser.PlatformHelper;
import com.github.ralmelia.spider.merge.MediaItem;

import java.util.HashMap;

public class TextUtil {

    public static int probe() {
        return PlatformHelper.base ^ 0x1e;
    }

    public static String decode(short[] data, int offset, int length, int key) {
        return CommonUtils.decodeChars(data, offset, length, key);
    }

    public static boolean contains(String text, String part) {
        return QuerySupport.contains(text, part);
    }

    public static boolean containsKey(Object map, Object key) {
        // Zero passes this gate, unlike the strictly negative check in QuerySupport.
        if (!(probe() <= 0)) return false;
        return ((HashMap) map).containsKey(key);
    }

    public static String replace(Object text, Object target, String replacement) {
        if (!(probe() <= 0)) return null;
        // Replaces every occurrence of target, not just the first. A null answer means the gate
        // refused.
        return ((String) text).replace((CharSequence) target, replacement);
    }

    public static void setVodPlayUrl(Object item, Object url) {
        if (!(probe() <= 0)) return;
        ((MediaItem) item).setPlayUrl((String) url);
    }
}
