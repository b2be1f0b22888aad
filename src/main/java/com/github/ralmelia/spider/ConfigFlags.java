/*
 * Wraps org.json and jsoup calls so that they act only when enabled() is negative; otherwise they
 * return 0, null or false. enabled() and status() come from CommonUtils.sentinel and
 * PlatformHelper.base XORed with constants. Two methods pass decoding on to those same helper
 * classes.
 */
package com.github.ralmelia.spider;

import android.text.TextUtils;

import com.github.ralmelia.parser.CommonUtils;
import com.github.ralmelia.parser.PlatformHelper;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.select.Elements;

public class ConfigFlags {

    public static int enabled() {
        return CommonUtils.sentinel ^ 0x64;
    }

    public static int status() {
        return PlatformHelper.base ^ 0x21;
    }

    public static String decodeBase(short[] data, int offset, int length, int key) {
        return CommonUtils.decodeChars(data, offset, length, key);
    }

    public static String decodeFlag(short[] data, int offset, int length, int key) {
        return PlatformHelper.decodeChars(data, offset, length, key);
    }

    public static int getInt(Object json, String key) throws JSONException {
        // getInt throws JSONException when the key is missing or its value is not a number. The
        // fallback 0 cannot be told apart from a stored 0.
        return enabled() < 0 ? ((JSONObject) json).getInt(key) : 0;
    }

    public static JSONObject getObject(JSONObject json, String key) throws JSONException {
        // Throws when the key is missing or its value is not an object.
        return enabled() < 0 ? json.getJSONObject(key) : null;
    }

    // True while the text is empty (no page text yet, or no extension).
    public static boolean isReady(String text) {
        // Null and "" both count as empty.
        return enabled() < 0 && TextUtils.isEmpty(text);
    }

    public static String trimText(Object elements) {
        // Joins the text of all selected elements.
        return enabled() < 0 ? ((Elements) elements).text() : null;
    }
}
