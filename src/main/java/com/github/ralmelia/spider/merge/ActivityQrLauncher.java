package com.github.ralmelia.spider.merge;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Random;

public class ActivityQrLauncher {

    // Moves one entry, picked at random, to the front of the list.
    public static void insertRandomJson(JSONArray array) {
        if (array.length() < 2) return;
        try {
            int pick = new Random().nextInt(array.length());
            Object first = array.get(0);
            array.put(0, array.get(pick));
            array.put(pick, first);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
