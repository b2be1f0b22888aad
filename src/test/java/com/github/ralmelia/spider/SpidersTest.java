/*
 * Calls each spider's content methods under Robolectric and checks only the JSON shape of each
 * answer.
 */
package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;

// This machine has no network: each call answers its JSON shape from an empty page.
@RunWith(RobolectricTestRunner.class)
public class SpidersTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one starts with Init set up.
        Init.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void nmyswvAnswersEachCall() throws Exception {
        Nmyswv spider = new Nmyswv();
        spider.init(RuntimeEnvironment.getApplication(), "");
        // Four classes are expected even though no page is fetched.
        assertEquals(4, new JSONObject(spider.homeContent(true)).getJSONArray("class").length());
        assertNotNull(new JSONObject(spider.categoryContent("1", "1", false, new HashMap<>())).getJSONArray("list"));
        assertNotNull(new JSONObject(spider.searchContent("name", false)).getJSONArray("list"));
        // A page without play lists answers its vod without play fields.
        JSONObject vod = new JSONObject(spider.detailContent(Collections.singletonList("/v/1"))).getJSONArray("list").getJSONObject(0);
        assertEquals("/v/1", vod.getString("vod_id"));
        assertFalse(vod.has("vod_play_url"));
        // No page answers an address here, and then the answer is null.
        assertNull(spider.playerContent("flag", "1", Collections.emptyList()));
    }

    @Test
    public void alisoAndYpanSoSearchAndDetail() throws Exception {
        // Aliso and YpanSo run through the same checks via their Pan type, each with "{}" as ext.
        for (Pan spider : new Pan[]{new Aliso(), new YpanSo()}) {
            spider.init(RuntimeEnvironment.getApplication(), "{}");
            assertNotNull(new JSONObject(spider.searchContent("name", false)).getJSONArray("list"));
            // The extra "2" selects the three-argument searchContent.
            assertNotNull(new JSONObject(spider.searchContent("name", false, "2")).getJSONArray("list"));
            String detail = spider.detailContent(Collections.singletonList("1"));
            // detail may be null; when it is present it must parse as JSON, or the constructor
            // throws and fails the test.
            if (detail != null) new JSONObject(detail);
        }
    }
}
