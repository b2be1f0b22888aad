/*
 * Tests JsonKeyComparator and SearchSpiderComparator on real spider objects under Robolectric.
 * After init with config entries that lack what the comparators read, both answer 1 in every
 * direction. With stub entries put in directly, JsonKeyComparator puts lower numbers first,
 * SearchSpiderComparator puts higher numbers first, and ties compare as 0.
 */
package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComparatorsTest {

    @Test
    public void jsonKeyComparatorAnswersOneWhenTheKeyItReadsIsMissing() throws Exception {
        Auete auete = new Auete();
        auete.init(RuntimeEnvironment.getApplication(), "{\"a\":{},\"b\":{}}");
        JsonKeyComparator comparator = new JsonKeyComparator(auete);
        // The entries are empty objects, so the answer is 1 both ways and also against a key that
        // is absent.
        assertEquals(1, comparator.compare((Object) "a", "b"));
        assertEquals(1, comparator.compare((Object) "b", "a"));
        assertEquals(1, comparator.compare((Object) "a", "missing"));
    }

    @Test
    public void searchSpiderComparatorAnswersOneWhenTheKeyItReadsIsMissing() throws Exception {
        Zxzj zxzj = new Zxzj();
        // The compared names a and b are not among this config's keys, one of which holds a plain
        // string; both orders still answer 1.
        zxzj.init(RuntimeEnvironment.getApplication(), "{\"x\":{},\"y\":\"not an object\"}");
        SearchSpiderComparator comparator = new SearchSpiderComparator(zxzj);
        assertEquals(1, comparator.compare((Object) "a", "b"));
        assertEquals(1, comparator.compare((Object) "b", "a"));
    }

    /** An object that answers every field it is asked for with the same name and number. */
    private static JSONObject entry(String name, int number) {
        // Overrides the three readers so any key read through them gives name or number; the other
        // JSONObject methods keep empty-object behaviour.
        return new JSONObject() {
            @Override
            public String optString(String key) {
                return name;
            }

            @Override
            public int optInt(String key) {
                return number;
            }

            @Override
            public int getInt(String key) {
                return number;
            }
        };
    }

    @Test
    public void jsonKeyComparatorOrdersByTheNumberAndEqualNumbersCompareAsZero() throws Exception {
        Auete auete = new Auete();
        // getJson fills the spider's JSON directly without init: a and b tie at 5, and c has 3.
        Auete.getJson(auete).put("a", entry("a", 5)).put("b", entry("b", 5)).put("c", entry("c", 3));
        JsonKeyComparator comparator = new JsonKeyComparator(auete);
        assertEquals(0, comparator.compare((Object) "a", "b"));
        assertEquals(0, comparator.compare((Object) "a", "a"));
        // 5 against 3 answers 1 and the reverse answers -1, so lower numbers sort first.
        assertEquals(1, comparator.compare((Object) "a", "c"));
        assertEquals(-1, comparator.compare((Object) "c", "a"));
    }

    @Test
    public void searchSpiderComparatorPutsLargerNumbersFirstAndEqualNumbersCompareAsZero() throws Exception {
        Zxzj zxzj = new Zxzj();
        Zxzj.getConfig(zxzj).put("1", entry("a", 5)).put("2", entry("b", 5)).put("3", entry("c", 3));
        SearchSpiderComparator comparator = new SearchSpiderComparator(zxzj);
        assertEquals(0, comparator.compare((Object) "a", "b"));
        // Names x and y appear in no entry, yet they compare as 0 here, unlike the 1 answered
        // after init.
        assertEquals(0, comparator.compare((Object) "x", "y"));
        // 5 against 3 answers -1, so larger numbers sort first.
        assertEquals(-1, comparator.compare((Object) "a", "c"));
        assertEquals(1, comparator.compare((Object) "c", "a"));
    }
}
