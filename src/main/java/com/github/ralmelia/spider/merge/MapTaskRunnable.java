/*
 * Defers DialogHost.load for a given host and key, so it can run on whichever thread receives this
 * Runnable.
 */
package com.github.ralmelia.spider.merge;

import java.util.Map;

public final class MapTaskRunnable implements Runnable {

    public final DialogHost owner;

    public final String key;

    public final Map map;

    public MapTaskRunnable(DialogHost owner, Map map, String key) {
        this.owner = owner;
        this.map = map;
        this.key = key;
    }

    @Override
    public final void run() {
        DialogHost.load(owner, key);
    }
}
