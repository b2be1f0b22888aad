/*
 * Provides helpers for latches, maps and reflection, plus a handler that echoes the request
 * parameters back. Most helpers are gated on ready() being positive; when it is not, they skip
 * their action or return false. ready(), gateEncoder, probe and status are each CastHelper.seed
 * XORed with a constant. Three decode methods pass through to PlatformHelper, CommonUtils and
 * CastHelper.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.CastHelper;
import com.github.ralmelia.parser.CommonUtils;
import com.github.ralmelia.parser.PlatformHelper;
import com.github.ralmelia.spider.merge.Http;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class Encoder {

    public static int gateEncoder() {
        return CastHelper.seed ^ 0x3e;
    }

    public static int probe() {
        return CastHelper.seed ^ 0x61;
    }

    public static int ready() {
        return CastHelper.seed ^ 0x24;
    }

    public static int status() {
        return CastHelper.seed ^ 0x7b;
    }

    public static String decode(short[] data, int offset, int length, int key) {
        return PlatformHelper.decodeChars(data, offset, length, key);
    }

    public static String decodeSlice(short[] data, int offset, int length, int key) {
        return CommonUtils.decodeChars(data, offset, length, key);
    }

    public static String decode(String text) {
        return CastHelper.transform(text);
    }

    public static void awaitLatch(Object latch) throws InterruptedException {
        // Blocks until the latch's count reaches zero, and throws InterruptedException if the
        // thread is interrupted while it waits.
        if (ready() > 0) ((CountDownLatch) latch).await();
    }

    public static boolean isEmptyList(List<String> list) {
        // Returns false rather than true when ready() is not positive, so a gated-off check reads
        // as non-empty.
        return ready() > 0 && list.isEmpty();
    }

    public static void put(HashMap<String, String> map, Object key, Object value) {
        // The casts throw ClassCastException for arguments that are not strings.
        if (ready() > 0) map.put((String) key, (String) value);
    }

    public static void putEntry(HashMap map, String key, String value) {
        // A repeated key replaces the earlier value.
        if (ready() > 0) map.put(key, value);
    }

    public static void setAccessible(Field field, boolean flag) {
        // Lets reflection read or write the field whatever its access modifier.
        if (ready() > 0) field.setAccessible(flag);
    }

    // Answers the request's parameters encoded back into query text.
    public static Object[] build(Map<String, String> params) {
        // Returns status 200 with Http.encode's text as the body, encoded in the platform charset.
        return new Object[]{200, "text/plain", new ByteArrayInputStream(Http.encode(params).getBytes())};
    }
}
