/*
 * Sets an item's id only when GuardState.flag() is positive; the cast throws if the id is not a
 * string.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.MediaItem;

public class ItemOps {

    public static void setVodId(MediaItem item, Object id) {
        if (GuardState.flag() > 0) item.setId((String) id);
    }
}
