/*
 * Static helpers that cast untyped arguments to an Iterator, a LinkedHashMap or a JsonBuilder.
 * Each of the three gated helpers acts only when KeyConstants.gate() is positive; otherwise it
 * answers false, 0 or nothing.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.JsonBuilder;

import java.io.PrintStream;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class MiscUtil {

    public static boolean hasNext(Object iterator) {
        if (!(KeyConstants.gate() > 0)) return false;
        return ((Iterator) iterator).hasNext();
    }

    /**
     * The one helper here with no gate check.
     */
    public static PrintStream out() {
        return System.out;
    }

    public static void setUrl(Object result, Object url) {
        if (!(KeyConstants.gate() > 0)) return;
        ((JsonBuilder) result).setUrl((String) url);
    }

    public static int size(Object map) {
        if (!(KeyConstants.gate() > 0)) return 0;
        return ((LinkedHashMap) map).size();
    }
}
