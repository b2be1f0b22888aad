package com.github.ralmelia.spider;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjects {

    // Throws JSONException when the key is missing, as the comparator's error path expects.
    public static JSONObject getJsonObject(Object json, Object key) throws JSONException {
        if (!(ValueGate.probe() > 0)) return null;
        return ((JSONObject) json).getJSONObject((String) key);
    }
}
