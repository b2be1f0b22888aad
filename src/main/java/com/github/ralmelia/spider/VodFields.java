/*
 * A decoder passed through to CastHelper, and a setter that writes a MediaItem's id only when
 * TextUtil.probe() is zero or below.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.CastHelper;
import com.github.ralmelia.spider.merge.MediaItem;

public class VodFields {

    public static String decode(short[] data, int offset, int length, int key) {
        return CastHelper.decodeChars(data, offset, length, key);
    }

    public static void setVodId(Object item, Object id) {
        if (!(TextUtil.probe() <= 0)) return;
        ((MediaItem) item).setId((String) id);
    }
}
