package com.github.ralmelia.spider;

import android.text.TextUtils;

import com.github.ralmelia.parser.CastHelper;
import com.github.ralmelia.parser.CommonUtils;
import com.github.ralmelia.spider.merge.MediaItem;

import java.io.ByteArrayInputStream;
import java.util.Map;

public class BoolChecks {

    public static int flag() {
        return CastHelper.seed ^ 0x31;
    }

    public static int gateBoolChecks() {
        return CastHelper.seed ^ 0x5c;
    }

    public static int level() {
        return CastHelper.seed ^ 0x1a;
    }

    public static String decode(short[] data, int offset, int length, int key) {
        return CastHelper.decodeChars(data, offset, length, key);
    }

    public static String numberText(String text) {
        return CommonUtils.decrypt(text);
    }

    public static String decodeText(Object pan, Object ids) {
        return level() > 0 ? ByteOps.fetch(pan, ids) : null;
    }

    // True when case 8's fetch came back empty (Proxy then answers its fixed body).
    public static boolean isValid(String content) {
        return level() > 0 && TextUtils.isEmpty(content);
    }

    // The caller hands the remark text (the title of the matched link kind).
    public static void setTitle(MediaItem item, String remarks) {
        if (level() > 0) item.setRemarks(remarks);
    }

    // Answers "true" when every parameter of the request has a value, else "false".
    public static Object[] handle(Map<String, String> params) {
        return new Object[]{200, "text/plain", new ByteArrayInputStream(String.valueOf(!params.containsValue("")).getBytes())};
    }
}
