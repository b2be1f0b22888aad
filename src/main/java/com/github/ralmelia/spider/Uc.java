/*
 * A second drive client that reuses all of Quark's share logic. It swaps only the link pattern,
 * the API host and the name, and keeps its own static drive field for its proxy route.
 */
package com.github.ralmelia.spider;

import java.util.Map;
import java.util.regex.Pattern;

/** The UC drive: Quark's share API on its own host. */
public class Uc extends Quark {
    public static final Pattern PATTERN = Pattern.compile("https?://drive\\.uc\\.cn/s/(\\w+)");
    /**
     * Hides Quark's field, so the two proxy routes serve different instances.
     */
    static Uc drive = new Uc();

    @Override
    protected Pattern pattern() {
        return PATTERN;
    }

    @Override
    protected String api() {
        return "https://drive.uc.cn/share/";
    }

    @Override
    public String name() {
        return "UC";
    }

    @Override
    protected void register() {
        // Writes Uc's field, not Quark's, so init here does not take over the Quark route.
        drive = this;
    }

    public static Object[] proxy(Map<String, String> params) {
        return drive.stream(params);
    }
}
