package com.github.ralmelia.spider.merge;

import org.json.JSONException;
import org.json.JSONObject;

/** The characters that HTML text escapes, each with its entity. */
public class EscapeMode {

    public static JSONObject defaultJson() {
        try {
            return new JSONObject().put("&", "&amp;").put("<", "&lt;").put(">", "&gt;").put("\"", "&quot;");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static JSONObject isEscaping() {
        return defaultJson();
    }
}
