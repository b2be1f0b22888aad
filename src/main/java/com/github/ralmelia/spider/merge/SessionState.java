/*
 * Joins a map's entries into one cookie header line, in the map's iteration order.
 */
package com.github.ralmelia.spider.merge;

import java.util.LinkedHashMap;
import java.util.Map;

public class SessionState {

    // The values as cookie text: "name=value; name2=value2".
    public String format(LinkedHashMap values) {
        StringBuilder text = new StringBuilder();
        for (Object item : values.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            // The separator goes only before the second and later pairs; an empty map answers "",
            // and a null value prints as "null".
            if (text.length() > 0) text.append("; ");
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return text.toString();
    }
}
