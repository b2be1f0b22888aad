package com.github.ralmelia.spider;

import com.github.ralmelia.parser.CastHelper;
import com.github.ralmelia.parser.PlatformHelper;
import com.github.ralmelia.parser.WebJsonUtils;
import com.github.ralmelia.spider.merge.AppHolder;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ByteOps {

    // Read by WebJsonUtils.maskInt(): must stay zero or positive.
    public static int mask = CastHelper.seed ^ 0x6d;

    public static int flag() {
        return CastHelper.seed ^ 0x42;
    }

    public static int gateByte() {
        return CastHelper.seed ^ 0x13;
    }

    public static int span() {
        return CastHelper.seed ^ 0x77;
    }

    public static String decode(short[] data, int offset, int length, int key) {
        return PlatformHelper.decodeChars(data, offset, length, key);
    }

    public static String decodeSlice(short[] data, int offset, int length, int key) {
        return WebJsonUtils.decodeShorts(data, offset, length, key);
    }

    public static String numberText(String text) {
        return PlatformHelper.transform(text);
    }

    public static String decodeUrl(Object bytes) {
        return gateByte() > 0 ? new String((byte[]) bytes, StandardCharsets.UTF_8) : null;
    }

    public static byte[] toBytes(String text) {
        return gateByte() > 0 ? text.getBytes(StandardCharsets.UTF_8) : null;
    }

    // Finds the own server's port before an address is built on it.
    public static void prepare() {
        if (gateByte() > 0) Proxy.drivePort();
    }

    // Hands the share link to the drive whose share-link pattern matches it (the others answer null).
    public static String fetch(Object pan, Object ids) {
        if (!(gateByte() > 0)) return null;
        List<String> list = (List<String>) ids;
        String result = ((Pan) pan).quark.detailContent(list);
        if (result == null) result = ((Pan) pan).uc.detailContent(list);
        return result != null ? result : AppHolder.get().detailContent(list);
    }

    public static String merge(Object pan, Object ids) {
        return gateByte() > 0 ? fetch(pan, ids) : null;
    }

    // Puts each value in place of its key in the template.
    public static String replaceAll(String template, HashMap values) {
        if (!(gateByte() > 0)) return null;
        for (Object entry : values.entrySet()) {
            template = template.replace(String.valueOf(((Map.Entry) entry).getKey()), String.valueOf(((Map.Entry) entry).getValue()));
        }
        return template;
    }

    // Answers the default reply: status 200 with an empty body.
    public static Object[] defaultArgs() {
        return new Object[]{200, "text/plain", new ByteArrayInputStream(new byte[0])};
    }
}
