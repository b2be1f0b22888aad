/*
 * Orders string keys by an integer field read from each key's entry in the owning Auete's JSON
 * object. The comparator keeps its owner, and compare(String, String) reaches that JSON through
 * static helpers. Each helper acts only when its class's flag check passes; otherwise it returns 0
 * or null, or does nothing.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.parser.WebJsonUtils;
import com.github.ralmelia.parser.CommonUtils;
import com.github.ralmelia.spider.merge.JsonObjectUtils;
import com.github.ralmelia.spider.merge.ConfigGuard;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

class JsonKeyComparator implements Comparator {

    /**
     * Read only through getCodes, which hands it out only when QuerySupport.flag() is negative.
     */
    private static final short[] codes = {1469, 1440};

    final Auete owner;

    JsonKeyComparator(Auete outer) {
        this.owner = outer;
        if (GuardState.flag() <= 0) {
            Double d = Double.valueOf(QuerySupport.decode("D9mUA0AigLCMYtQ"));
            System.out.println(d);
        }
    }

    /**
     * When the flag check fails, every pair compares as equal, so a sort leaves the keys in their
     * input order.
     */
    public static int compareKeys(Object comparator, Object first, Object second) {
        if (CommonUtils.flag() <= 0) {
            return ((JsonKeyComparator) comparator).compare((String) first, (String) second);
        }
        return 0;
    }

    public static short[] getCodes() {
        if (QuerySupport.flag() < 0) {
            return codes;
        }
        return null;
    }

    public static void logError(Object error) {
        if (JsonObjectUtils.flag() >= 0) {
            SpiderDebug.log((Throwable) error);
        }
    }

    public static JSONObject toJson(Object outer) {
        if (WebJsonUtils.flag() <= 0) {
            return Auete.getJson((Auete) outer);
        }
        return null;
    }

    public static Auete outerOf(Object comparator) {
        if (ConfigGuard.flag() <= 0) {
            return ((JsonKeyComparator) comparator).owner;
        }
        return null;
    }

    /**
     * The untyped entry point casts both arguments to String, so non-String elements throw
     * ClassCastException.
     */
    @Override
    public int compare(Object first, Object second) {
        return compareKeys(this, (String) first, (String) second);
    }

    public int compare(String first, String second) {
        String key = CommonUtils.decode(getCodes(), 0, 2, 1490);
        int v1;
        int v2;
        try {
            // Each key's value is looked up under the same field name that was built on the line
            // above.
            v1 = ConfigFlags.getInt(ConfigFlags.getObject(toJson(outerOf(this)), first), key);
            v2 = ConfigFlags.getInt(ConfigFlags.getObject(toJson(outerOf(this)), second), key);
        } catch (JSONException e) {
            // A JSON error on either key is logged, and the first key is then sorted after the
            // second.
            logError(e);
            return 1;
        }
        // Equal values compare as 0; a larger first value sorts after the other key
        if (v1 == v2) {
            return 0;
        }
        if (v1 - v2 > 0) {
            return 1;
        }
        return -1;
    }
}
