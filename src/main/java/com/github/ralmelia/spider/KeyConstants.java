/*
 * Derives flags from CastHelper.seed XORed with constants and holds three short-array decoders
 * plus a string decrypter over the helper classes. It also has small utilities: URL decoding,
 * handing a spider back, identity hashing, string conversion, logging and map value views. gate()
 * guards log and the two spider methods by being positive. values() uses gateKey() being zero or
 * more.
 */
package com.github.ralmelia.spider;

import android.util.Log;

import com.github.ralmelia.parser.CastHelper;
import com.github.ralmelia.parser.CommonUtils;
import com.github.ralmelia.parser.PlatformHelper;
import com.github.ralmelia.parser.WebJsonUtils;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;

public class KeyConstants {

    public static int code = CastHelper.seed ^ 0x1c;

    public static int gate() {
        return CastHelper.seed ^ 0x3d;
    }

    public static int gateKey() {
        return CastHelper.seed ^ 0x0a;
    }

    public static String decode(short[] data, int offset, int length, int key) {
        return CastHelper.decodeChars(data, offset, length, key);
    }

    public static String decodeSlice(short[] data, int offset, int length, int key) {
        return WebJsonUtils.decodeShorts(data, offset, length, key);
    }

    public static String decodeStr(short[] data, int offset, int length, int key) {
        return PlatformHelper.decodeChars(data, offset, length, key);
    }

    public static String decodeString(String value) {
        return CommonUtils.decrypt(value);
    }

    // A request parameter's percent-encoded text.
    public static String decode(String text) {
        // Decodes percent escapes as UTF-8 and turns "+" into a space, e.g. "a%20b+c" becomes "a b
        // c". A malformed escape throws IllegalArgumentException, and null stays null.
        return text == null ? null : URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    // The spider whose drives serve its detail branches.
    public static Object baseUrl(Object spider) {
        // Returns the argument itself, so callers get the same spider back.
        return gate() > 0 ? spider : null;
    }

    public static Object getConfig(Object spider) {
        // Same as baseUrl.
        return gate() > 0 ? spider : null;
    }

    public static Integer identityOf(Object value) {
        // Based on object identity rather than equals; null gives 0.
        return System.identityHashCode(value);
    }

    public static String stringOf(Object value) {
        // Null becomes the text "null".
        return String.valueOf(value);
    }

    public static void log(int priority, String tag, String message) {
        if (!(gate() > 0)) return;
        // Writes the message at the given priority, such as Log.DEBUG, under the tag.
        Log.println(priority, tag, message);
    }

    public static Collection values(Object map) {
        if (!(gateKey() >= 0)) return null;
        // The collection is a live view of the map's values.
        return ((Map) map).values();
    }
}
