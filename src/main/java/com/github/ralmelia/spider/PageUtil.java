/*
 * Helpers for category pages: a pass-through string decoder, a gated list size, and fillPage,
 * which writes the page fields and the item array into a JSON result.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.PlatformHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class PageUtil {

    public static int probe() {
        return KeyConstants.gate();
    }

    public static String decode(short[] data, int offset, int length, int key) {
        return PlatformHelper.decodeChars(data, offset, length, key);
    }

    public static int size(Object list) {
        // Answers 0 instead of the size when probe() is negative.
        if (!(probe() >= 0)) return 0;
        return ((ArrayList) list).size();
    }

    // The category answer: the list with its page fields; a page that matched items has a next one.
    public static void fillPage(int count, Object list, Object result, String pg) {
        // The page string must be a decimal integer; anything else throws NumberFormatException
        // before the result is touched. For pg "3" with 20 items, pagecount becomes 4; with 0
        // items it stays 3.
        int page = Integer.parseInt(pg);
        try {
            ((JSONObject) result).put("page", page).put("pagecount", count > 0 ? page + 1 : page)
                    .put("limit", count).put("total", Integer.MAX_VALUE).put("list", (JSONArray) list);
        } catch (JSONException e) {
            // JSON errors come out unchecked, so callers need no catch.
            throw new IllegalStateException(e);
        }
    }
}
