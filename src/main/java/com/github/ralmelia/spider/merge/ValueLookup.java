package com.github.ralmelia.spider.merge;

import java.util.HashMap;
import java.util.Map;

/** A node of named values; find answers the child under a name, or null. */
public class ValueLookup {
    public final Map<String, ValueLookup> children = new HashMap<>();

    public ValueLookup find(String name) {
        return children.get(name);
    }
}
