package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.Init;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A site's settings: its key and label, a list of items, a map of values and a name matcher. */
public class Config {
    public String key = "";
    public String label = "";
    public JSONArray list = new JSONArray();
    public HashMap map = new HashMap();
    public Matcher matcher = Pattern.compile("\\w+").matcher("");

    public static Config create() {
        return new Config();
    }

    // Dismissing the dialog applies the values in the background, then loads them on the main thread.
    public static void apply(Config config) {
        Init.execute(() -> Init.run(new ValueRunnable(config, 1)));
    }

    public static void load(Config config) {
        config.list = new JSONArray(config.map.values());
    }

    public static void reset(Config config) {
        config.map.clear();
        config.list = new JSONArray();
    }

    public Object[] convert(HashMap payload) {
        map.putAll(payload);
        byte[] body = new JSONObject(map).toString().getBytes(StandardCharsets.UTF_8);
        return new Object[]{200, "application/json", new ByteArrayInputStream(body)};
    }

    public MediaItem newItem(String provider, String name) {
        return new MediaItem(provider + "/" + name, name, "");
    }

    // The named value, or the given one kept under the name when asked.
    public String request(String name, String value, Map values, Boolean keep) {
        if (Boolean.TRUE.equals(keep)) values.put(name, value);
        Object found = values.get(name);
        return found == null ? value : String.valueOf(found);
    }

    public JSONObject requestJson(String name, String[] args, boolean keep) {
        try {
            JSONObject json = new JSONObject().put("name", name).put("args", new JSONArray(args));
            if (keep) map.put(name, json.toString());
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
