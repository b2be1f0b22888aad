/*
 * Derives status values from CastHelper.seed XORed with constants and passes decoding on to
 * WebJsonUtils and CommonUtils. It adds two helpers gated on status() being positive: an iterator
 * check and a reset of Init.initialized.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.CastHelper;
import com.github.ralmelia.parser.CommonUtils;
import com.github.ralmelia.parser.WebJsonUtils;

import java.util.Iterator;

public class DateFlags {

    public static int gateDateFlags() {
        return CastHelper.seed ^ 0x2f;
    }

    public static int probe() {
        return CastHelper.seed ^ 0x58;
    }

    public static int range() {
        return CastHelper.seed ^ 0x0c;
    }

    public static int status() {
        return CastHelper.seed ^ 0x66;
    }

    public static String decodeString(String text) {
        return WebJsonUtils.decodeHex(text);
    }

    public static String numberText(String text) {
        return CommonUtils.decrypt(text);
    }

    public static boolean hasNext(Iterator iterator) {
        // Reports no more items when status() is not positive, so a loop driven by this stops at
        // once.
        return status() > 0 && iterator.hasNext();
    }

    // The tag that Aliso's search log is written under.
    public static String logFlag() {
        // getSimpleName gives the class name without its package.
        return Aliso.class.getSimpleName();
    }

    // Clears Init's initialized flag at the start of a load.
    public static void reset() {
        // When status() is not positive the flag is left as it was.
        if (status() > 0) Init.initialized = false;
    }
}
