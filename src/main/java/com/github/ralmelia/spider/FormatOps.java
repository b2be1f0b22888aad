/*
 * Collects decoding pass-throughs to three helper classes, attribute reads on jsoup selections
 * gated on mark() being positive, and a factory for the load toast task. salt is ProxyUtils.seedA
 * XORed with a constant. gateFormat and mark are CastHelper.seed XORed with constants.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.CastHelper;
import com.github.ralmelia.parser.CommonUtils;
import com.github.ralmelia.parser.PlatformHelper;
import com.github.ralmelia.parser.ProxyUtils;

import org.jsoup.select.Elements;

public class FormatOps {

    // Read by ProxyUtils.intSalt(); any value serves.
    public static int salt = ProxyUtils.seedA ^ 0x5a;

    public static int gateFormat() {
        return CastHelper.seed ^ 0x3b;
    }

    public static int mark() {
        return CastHelper.seed ^ 0x70;
    }

    public static String decodeFmt(short[] data, int offset, int length, int key) {
        return PlatformHelper.decodeChars(data, offset, length, key);
    }

    public static String decodeSlice(short[] data, int offset, int length, int key) {
        return ProxyUtils.decodeShorts(data, offset, length, key);
    }

    public static String message(short[] data, int offset, int length, int key) {
        return CastHelper.decodeChars(data, offset, length, key);
    }

    // The named attribute of the first selected node that has it.
    public static String format(Object elements, Object name) {
        // Gives "" when no selected node has the attribute, and null when mark() is not positive.
        return mark() > 0 ? ((Elements) elements).attr((String) name) : null;
    }

    public static String join(Object elements, Object name) {
        // Same as format.
        return mark() > 0 ? ((Elements) elements).attr((String) name) : null;
    }

    // The load toast: merge's ToastRunnable with the message Init.init logs.
    public static Runnable toastTask() {
        // Decodes 12 characters at offset 72 of Init's encoded data with key 1477, anew on each
        // call.
        return new com.github.ralmelia.spider.merge.ToastRunnable(CommonUtils.decodeChars(Init.getEncodedData(), 72, 12, 1477));
    }
}
