/*
 * Static helpers for the spider: gate values from CastHelper.seed XOR constants, and decoders
 * forwarded to the parser package. Casting wrappers cover iteration, JSON puts, list reversal and
 * a spider's load latch, and run only when status() or quota() is positive. workerTask builds the
 * job that starts the local Server and then calls Proxy.drivePort.
 */
package com.github.ralmelia.spider.merge;

import android.text.TextUtils;

import com.github.ralmelia.parser.CastHelper;
import com.github.ralmelia.parser.CommonUtils;
import com.github.ralmelia.parser.PlatformHelper;
import com.github.ralmelia.parser.ProxyUtils;
import com.github.ralmelia.spider.Nmyswv;
import com.github.ralmelia.spider.Proxy;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

public class JsonObjectUtils {

    public static int flag() {
        return CastHelper.seed ^ 0x3b;
    }

    public static int gateJsonObj() {
        return CastHelper.seed ^ 0x72;
    }

    public static int level() {
        return CastHelper.seed ^ 0x09;
    }

    public static int probeA() {
        return CastHelper.seed ^ 0x5f;
    }

    public static int quota() {
        return CastHelper.seed ^ 0x24;
    }

    public static int status() {
        return CastHelper.seed ^ 0x6e;
    }

    public static String decode(short[] data, int offset, int length, int key) {
        return ProxyUtils.decodeShorts(data, offset, length, key);
    }

    public static String decodeChars(short[] data, int offset, int length, int key) {
        return PlatformHelper.decodeChars(data, offset, length, key);
    }

    public static String decodeSlice(short[] data, int offset, int length, int key) {
        return CommonUtils.decodeChars(data, offset, length, key);
    }

    // The filter settings of the home answer: none, as the filter keys are not known here.
    public static String filterConfig() {
        return "{}";
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static Iterator iterator(Object values) {
        // A status() of zero or below gives null instead of an iterator, so callers must check the
        // result before looping.
        if (!(status() > 0)) return null;
        return ((Collection) values).iterator();
    }

    public static CountDownLatch loadLatchOf(Object spider) {
        if (!(status() > 0)) return null;
        return ((Nmyswv) spider).loadLatch;
    }

    public static JSONObject putValue(Object json, Object key, String value) {
        if (!(quota() > 0)) return null;
        // JSONObject.put replaces any existing value under the key and returns the same object.
        try {
            return ((JSONObject) json).put((String) key, value);
        } catch (JSONException e) {
            // only a null key is refused
            throw new IllegalArgumentException(e);
        }
    }

    public static void reorder(Object list) {
        if (!(quota() > 0)) return;
        // Reverses the list in place; anything other than an ArrayList fails the cast.
        Collections.reverse((ArrayList) list);
    }

    // Starts the package's own server on the first free port from 6677, then lets Proxy find it.
    public static Runnable workerTask() {
        return () -> {
            // Ports 6677 to 6999 are tried in order, and the first one that binds is kept. For
            // example, if 6677 is taken, start throws IOException and 6678 is tried. If every port
            // is taken, no server runs, but drivePort is still called.
            for (int port = 6677; port < 7000; port++) {
                try {
                    new Server(port).start();
                    break;
                } catch (IOException e) {
                    // the port is taken: try the next one
                }
            }
            Proxy.drivePort();
        };
    }
}
