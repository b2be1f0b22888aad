package com.github.ralmelia.spider.merge;

import android.util.Base64;

import org.json.JSONObject;

public class JsonBytes {

    // The bytes that the key's Base64 text holds.
    public static byte[] read(JSONObject json, String key) {
        return Base64.decode(json.optString(key), Base64.DEFAULT);
    }
}
