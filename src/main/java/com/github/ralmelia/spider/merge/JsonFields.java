/*
 * getField reads a key of an org.json object as text. It returns null without reading when
 * getCount(), CastHelper.seed XOR 0x44, is zero or below.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.CastHelper;

import org.json.JSONObject;

public class JsonFields {

    public static int getCount() {
        return CastHelper.seed ^ 0x44;
    }

    public static String getField(Object json, Object key) {
        if (!(getCount() > 0)) return null;
        return ((JSONObject) json).optString((String) key);
    }
}
