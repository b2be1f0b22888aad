package com.github.ralmelia.spider.merge;

import android.app.AlertDialog;
import android.content.Context;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.Init;

import java.util.Map;

/** Asks to confirm one entry of a map; OK loads it in the background and logs it on the main thread. */
public class DialogHost {
    final Map values;
    final String key;
    String loaded;

    public DialogHost(Map values, String key) {
        this.values = values;
        this.key = key;
    }

    public static void show(DialogHost host, Context context) {
        new AlertDialog.Builder(context).setMessage(host.key)
                .setPositiveButton(android.R.string.ok, new DialogOkListener(host)).show();
    }

    public static void confirm(DialogHost host) {
        Init.execute(new MapTaskRunnable(host, host.values, host.key));
    }

    public static void load(DialogHost host, String key) {
        host.loaded = String.valueOf(host.values.get(key));
        Init.run(new TaskRunnable(host, 1));
    }

    public static void runTask(DialogHost host) {
        SpiderDebug.log(host.loaded);
    }
}
