/*
 * Sorts strings by the integer stored in config entries whose named field matches them. The raw
 * compare casts its arguments to String and routes through compareStrings, which reaches the typed
 * compare only when JsonKeys.getFlag is negative; otherwise every pair compares equal. The typed
 * compare walks each key of the owning spider's config, fetched through getSearchSpider and
 * getConfigJson, and keeps the value from the matching entry for each name.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.JsonKeys;
import com.github.ralmelia.parser.TextRevealer;
import com.github.ralmelia.spider.merge.JsonFields;
import com.github.ralmelia.spider.merge.Levels;
import com.github.ralmelia.spider.merge.ShortDecoder;
import com.github.ralmelia.spider.merge.ShortTableDecoder;
import com.github.ralmelia.spider.merge.TextMatcher;

import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

class SearchSpiderComparator implements Comparator {
    private static final short[] encodedTable = {2367, 2340, 2339, 2363, 2699, 2710};

    /**
     * The spider whose config supplies the entries that compare reads.
     */
    final Zxzj searchSpider;

    SearchSpiderComparator(Zxzj searchSpider) {
        this.searchSpider = searchSpider;
        int count = JsonFields.getCount();
        if (count <= 0) {
            float floatValue = Float.parseFloat(TextRevealer.revealText("tN2VcpMVhOeLPE"));
            System.out.println(floatValue);
        }
    }

    /**
     * Casts to Throwable, so only exceptions may be passed; it logs only when Levels.getLevel is
     * zero or below.
     */
    public static void logError(Object error) {
        int level = Levels.getLevel();
        if (level <= 0) {
            SpiderDebug.log((Throwable) error);
        }
    }

    public static int compareStrings(Object comparator, Object left, Object right) {
        int flag = JsonKeys.getFlag();
        if (flag < 0) {
            return ((SearchSpiderComparator) comparator).compare((String) left, (String) right);
        }
        return 0;
    }

    /**
     * Returns null when IndexSource.getIndex is negative, and getConfigJson needs a positive
     * index, so the config is fetched only when the index is above zero.
     */
    public static Zxzj getSearchSpider(Object comparator) {
        int index = IndexSource.getIndex();
        if (index >= 0) {
            return ((SearchSpiderComparator) comparator).searchSpider;
        }
        return null;
    }

    public static JSONObject getConfigJson(Object spider) {
        int index = IndexSource.getIndex();
        if (index > 0) {
            return Zxzj.getConfig((Zxzj) spider);
        }
        return null;
    }

    /**
     * Returns null instead of the table when ModeSource.getMode is negative.
     */
    public static short[] getEncodedTable() {
        int mode = ModeSource.getMode();
        if (mode >= 0) {
            return SearchSpiderComparator.encodedTable;
        }
        return null;
    }

    @Override
    public int compare(Object o, Object o1) {
        String left = (String) o;
        String right = (String) o1;
        return compareStrings(this, left, right);
    }

    // Orders names by the number stored in their matching config entries, higher first.
    public int compare(String left, String right) {
        // Field name built from the table's first four values, used to find the name each entry
        // matches.
        String flag = ShortTableDecoder.sliceRange(getEncodedTable(), 0, 4, 2380);
        try {
            Iterator keys = JsonKeys.keys(getConfigJson(getSearchSpider(this)));
            int result = 0;
            int second = 0;
            // A later matching entry overwrites an earlier one, so with duplicates the last key
            // iterated wins; a name that never matches keeps 0.
            while (IteratorChecks.hasMore(keys)) {
                String key = (String) IteratorReader.nextKey(keys);
                JSONObject item = JsonObjects.getJsonObject(getConfigJson(getSearchSpider(this)), key);
                boolean firstMatches = TextMatcher.matches(left, JsonFields.getField(item, flag));
                // Key of the integer read from a matched entry, built from the last two table
                // values and rebuilt on each pass.
                String innerFlag = ShortDecoder.sliceRange(getEncodedTable(), 4, 2, 2788);
                if (firstMatches) {
                    result = JsonInts.optInt(item, innerFlag);
                }
                if (TextMatcher.matches(right, JsonFields.getField(item, flag))) {
                    second = JsonInts.optInt(item, innerFlag);
                }
            }
            // Larger number sorts first: left 5 and right 3 give -1. Equal numbers, including two
            // names with no matching entry, give 0.
            if (result - second > 0) {
                return -1;
            }
            return result == second ? 0 : 1;
        } catch (JSONException e) {
            logError(e);
            return 1;
        }
    }
}
