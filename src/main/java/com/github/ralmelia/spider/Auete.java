/*
 * Takes its settings from the extend text as a JSON object and builds its home categories from
 * that object's top-level keys. init must run before homeContent. If the text is not valid JSON,
 * the error is logged and the previous object stays, which is empty at first, so the home list has
 * no categories.
 */
package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.JsonBuilder;
import com.github.ralmelia.spider.merge.TypeInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A spider whose categories are the keys of its ext JSON, in the order JsonKeyComparator gives. */
public class Auete extends Spider {
    private JSONObject json = new JSONObject();

    public static JSONObject getJson(Auete auete) {
        return auete.json;
    }

    @Override
    public void init(Context context, String extend) {
        try {
            json = new JSONObject(extend);
        } catch (JSONException e) {
            SpiderDebug.log(e);
        }
    }

    @Override
    public String homeContent(boolean filter) {
        List<String> keys = new ArrayList<>();
        // The keys are copied into a list so that they can be sorted.
        for (Iterator<String> it = json.keys(); it.hasNext(); ) keys.add(it.next());
        // The comparator is given this spider.
        keys.sort(new JsonKeyComparator(this));
        List<TypeInfo> classes = new ArrayList<>();
        // Each key serves as both the type id and the type name.
        for (String key : keys) classes.add(new TypeInfo(key, key));
        // Only categories are returned: the video list is empty and the third argument is null.
        return JsonBuilder.toJson(classes, new ArrayList<>(), null);
    }
}
