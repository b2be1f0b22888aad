package com.github.ralmelia.spider.merge;

import java.util.HashMap;
import java.util.Map;

public class JsonIntReader {

    public static int length(String text) {
        return text.length();
    }

    // Replaces each key of the map in the template by its value, at most mode times per key.
    public static String replaceAll(String template, HashMap values, int mode) {
        for (Object item : values.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            String key = String.valueOf(entry.getKey());
            int from = 0;
            for (int count = 0; count < mode && key.length() > 0; count++) {
                int at = template.indexOf(key, from);
                if (at < 0) break;
                String value = String.valueOf(entry.getValue());
                template = template.substring(0, at) + value + template.substring(at + key.length());
                from = at + value.length();
            }
        }
        return template;
    }
}
