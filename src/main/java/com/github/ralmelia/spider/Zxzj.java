/*
 * A search-only spider. init parses the ext into a JSON object. searchContent returns every
 * top-level key that contains the search text, sorted and wrapped as vod items whose id and name
 * are both that key.
 */
package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.JsonBuilder;
import com.github.ralmelia.spider.merge.MediaItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A spider whose search answers the names in its ext JSON that hold the key, ordered by SearchSpiderComparator. */
public class Zxzj extends Spider {
    private JSONObject config = new JSONObject();

    /**
     * Exposes the live config object itself, not a copy.
     */
    public static JSONObject getConfig(Zxzj zxzj) {
        return zxzj.config;
    }

    @Override
    public void init(Context context, String extend) {
        try {
            // If parsing fails, the error is logged and the earlier config is kept; before any
            // successful init that config is empty, so search then finds nothing.
            config = new JSONObject(extend);
        } catch (JSONException e) {
            SpiderDebug.log(e);
        }
    }

    @Override
    public String searchContent(String key, boolean quick) {
        List<String> names = new ArrayList<>();
        for (Iterator<String> it = config.keys(); it.hasNext(); ) {
            String name = it.next();
            // A case-sensitive substring match; an empty key matches every name.
            if (name.contains(key)) names.add(name);
        }
        // The comparator is built with this spider and decides the order of the names before any
        // vod is made.
        names.sort(new SearchSpiderComparator(this));
        List<MediaItem> list = new ArrayList<>();
        for (String name : names) list.add(new MediaItem(name, name, ""));
        return new JsonBuilder().withList(list).toString();
    }
}
