/*
 * Static helpers that compute int gate values by XOR-ing seeds from the parser package with
 * constants. They also wrap list, map and jsoup Elements calls so that each call runs only when
 * slot() comes out zero or below. add, get and iterator cast their Object arguments to the
 * expected types, and addItem, addList and getEntry only forward to them. handle passes a
 * parameter map to the stream method of the instance AppHolder.get() returns.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.CastHelper;
import com.github.ralmelia.parser.CommonUtils;
import com.github.ralmelia.parser.PlatformHelper;
import com.github.ralmelia.parser.ProxyUtils;
import com.github.ralmelia.parser.WebJsonUtils;

import org.jsoup.select.Elements;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HolderFlags {

    public static int gateHolder() {
        return CommonUtils.sentinel ^ 0x38;
    }

    public static int probe() {
        return ProxyUtils.seedA ^ 0x1f;
    }

    public static int readFlag() {
        return WebJsonUtils.seedB ^ 0x0d;
    }

    public static int slot() {
        return PlatformHelper.base ^ 0x6a;
    }

    public static int status() {
        return CommonUtils.sentinel ^ 0x43;
    }

    public static String decode(short[] data, int offset, int length, int key) {
        return CastHelper.decodeChars(data, offset, length, key);
    }

    public static boolean add(Object list, Object item) {
        // When slot() is above zero, the list is left unchanged and false is returned; otherwise
        // the result is List.add's. addItem and addList go through this same gate.
        if (!(slot() <= 0)) return false;
        return ((List) list).add(item);
    }

    public static boolean addItem(Object list, Object item) {
        return add(list, item);
    }

    public static boolean addList(Object list, Object item) {
        return add(list, item);
    }

    public static Object get(Object map, Object key) {
        // This uses the same gate as add: it returns null when slot() is positive, and otherwise
        // the HashMap's value, which is also null for a missing key.
        if (!(slot() <= 0)) return null;
        return ((HashMap) map).get(key);
    }

    public static Object getEntry(Object map, Object key) {
        return get(map, key);
    }

    public static Iterator iterator(Object elements) {
        if (!(slot() <= 0)) return null;
        return ((Elements) elements).iterator();
    }

    // The Aliyun drive's route: streams the file its parameters name.
    public static Object[] handle(Map<String, String> params) {
        return AppHolder.get().stream(params);
    }
}
