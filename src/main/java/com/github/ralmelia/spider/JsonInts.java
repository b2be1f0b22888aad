/*
 * Reads an int from a JSON object, giving 0 for a missing or non-numeric key and whenever
 * ModeSource.getMode() is negative.
 */
package com.github.ralmelia.spider;

import org.json.JSONObject;

public class JsonInts {

    public static int optInt(Object json, Object key) {
        if (!(ModeSource.getMode() >= 0)) return 0;
        return ((JSONObject) json).optInt((String) key);
    }
}
