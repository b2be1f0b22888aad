/*
 * Passes decoding on to WebJsonUtils. When KeyConstants.gate() is positive, it puts entries into a
 * LinkedHashMap and sets an item's play sources.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.WebJsonUtils;
import com.github.ralmelia.spider.merge.MediaItem;

import java.util.LinkedHashMap;

public class MapUtil {

    public static String decode(short[] data, int offset, int length, int key) {
        return WebJsonUtils.decodeShorts(data, offset, length, key);
    }

    public static Object put(Object map, Object key, Object value) {
        if (!(KeyConstants.gate() > 0)) return null;
        // Returns the key's earlier value or null. A key that is put again keeps its original
        // place in insertion order.
        return ((LinkedHashMap) map).put(key, value);
    }

    public static void setVodPlayFrom(Object item, Object from) {
        if (!(KeyConstants.gate() > 0)) return;
        ((MediaItem) item).setPlayFrom((String) from);
    }
}
