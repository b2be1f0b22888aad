package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;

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
        assertEquals(1, comparator.compare((Object) "a", "b"));
        assertEquals(1, comparator.compare((Object) "b", "a"));
        assertEquals(1, comparator.compare((Object) "a", "missing"));
    }

    @Test
    public void searchSpiderComparatorAnswersOneWhenTheKeyItReadsIsMissing() throws Exception {
        Zxzj zxzj = new Zxzj();
        zxzj.init(RuntimeEnvironment.getApplication(), "{\"x\":{},\"y\":\"not an object\"}");
        SearchSpiderComparator comparator = new SearchSpiderComparator(zxzj);
        assertEquals(1, comparator.compare((Object) "a", "b"));
        assertEquals(1, comparator.compare((Object) "b", "a"));
    }
}
