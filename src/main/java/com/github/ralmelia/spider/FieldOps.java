/*
 * Passes decoding on to ProxyUtils, and sets an item's remarks only when GuardState.flag() is
 * positive.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.ProxyUtils;
import com.github.ralmelia.spider.merge.MediaItem;

public class FieldOps {

    public static String decode(short[] data, int offset, int length, int key) {
        return ProxyUtils.decodeShorts(data, offset, length, key);
    }

    public static void setVodRemarks(MediaItem item, String remarks) {
        if (GuardState.flag() > 0) item.setRemarks(remarks);
    }
}
