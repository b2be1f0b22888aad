/*
 * Jsoup and string helpers that mostly forward elsewhere. The decoder goes to WebJsonUtils, the
 * gated contains to QuerySupport and fetch to ByteOps. ownText reads the first element of a
 * selection.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.WebJsonUtils;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class TextOps {

    public static String decodeLine(short[] data, int offset, int length, int key) {
        return WebJsonUtils.decodeShorts(data, offset, length, key);
    }

    public static boolean contains(String text, Object part) {
        return QuerySupport.contains(text, part);
    }

    public static String fetch(Object pan, Object ids) {
        return ByteOps.fetch(pan, ids);
    }

    // The first element's own text.
    public static String ownText(Object elements) {
        // An empty selection gives an empty string, not null.
        Element first = ((Elements) elements).first();
        return first == null ? "" : first.ownText();
    }
}
