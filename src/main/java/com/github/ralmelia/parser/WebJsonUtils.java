/*
 * Static wrappers here each cast Object arguments to a concrete type, make one call (Intent, Uri,
 * WebView settings and cookies, JSON, maps, lists, reflection or project types), and return the
 * result only when an integer check passes; otherwise they return null, false or 0, or skip the
 * call. Most checks come from other classes' gate methods, but futureName and readField use
 * maskInt(), derived from ByteOps.mask, and getFieldValue uses rank(), derived from the mutable
 * seedB. decodeString routes a String to decodeHex, while the short-array decoders share
 * decodeShorts' per-element XOR. isEmpty forwards to TextUtils.isEmpty without any check.
 */
package com.github.ralmelia.parser;

import android.text.TextUtils;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebSettings;

import com.github.ralmelia.spider.Pan;
import com.github.ralmelia.spider.PanSso;
import com.github.ralmelia.spider.Quark;
import com.github.ralmelia.spider.StringOps;
import com.github.ralmelia.spider.Encoder;
import com.github.ralmelia.spider.DateTextBuilder;
import com.github.ralmelia.spider.BoolChecks;
import com.github.ralmelia.spider.FormatOps;
import com.github.ralmelia.spider.merge.Config;
import com.github.ralmelia.spider.merge.JsonBytes;
import com.github.ralmelia.spider.merge.ValueLookup;
import com.github.ralmelia.spider.merge.ArrayDecoderA;
import com.github.ralmelia.spider.merge.HolderFlags;
import com.github.ralmelia.spider.merge.JsonObjectUtils;
import com.github.ralmelia.spider.merge.CheckerFlags;
import com.github.ralmelia.spider.merge.BoolGuard;
import com.github.ralmelia.spider.merge.ArrayDecoderC;
import com.github.ralmelia.spider.merge.ConfigGuard;
import com.github.ralmelia.spider.merge.PatternCompiler;
import com.github.ralmelia.spider.merge.ConfigUtils;
import com.github.ralmelia.spider.merge.DebugFlags;
import com.github.ralmelia.spider.merge.HashGuard;
import com.github.ralmelia.spider.merge.ReadGuard;
import com.github.ralmelia.spider.merge.ArrayGuard;
import com.github.ralmelia.spider.merge.EscapeMode;
import com.github.ralmelia.spider.merge.Controller;
import org.jsoup.select.Elements;
import com.github.ralmelia.spider.merge.TextSource;
import com.github.ralmelia.spider.merge.Codec;
import com.github.ralmelia.spider.merge.MediaItem;
import com.github.ralmelia.spider.merge.FutureState;
import com.github.ralmelia.spider.merge.AppHolder;
import com.github.ralmelia.spider.ByteOps;
import com.github.ralmelia.spider.FeatureOps;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebJsonUtils {
    /**
     * Read on every call by flag(), probe() and rank(); changing it changes whether getFieldValue
     * reads its field.
     */
    public static int seedB = -718;

    public static Intent setIntentData(Object intent, Object uri) {
        return (Encoder.gateEncoder() >= 0) ? ((Intent) intent).setData((Uri) uri) : null;
    }

    public static String sourceText(Object source) {
        return BoolChecks.gateBoolChecks() >= 0 ? ((TextSource) source).text() : null;
    }

    public static byte[] readJsonBytes(Object j, Object key) {
        return (DebugFlags.gateDebug() < 0) ? JsonBytes.read((JSONObject) j, (String) key) : null;
    }

    public static boolean codecMatches(Object x) {
        return (BoolGuard.gateBool() <= 0) ? Codec.matches((String) x) : false;
    }

    /**
     * The fallback 0 is below every real SDK level, so version comparisons against it act as if
     * running on the oldest platform.
     */
    public static int sdkInt() {
        return FormatOps.gateFormat() >= 0 ? Build.VERSION.SDK_INT : 0;
    }

    public static byte[] codecProcess(Object x) {
        return ByteOps.gateByte() >= 0 ? Codec.process((byte[]) x) : null;
    }

    public static void setMediaGesture(Object settings, boolean value) {
        // When the check fails the setting is left as it was, with no signal to the caller.
        if (ReadGuard.gateRead() < 0) {
            ((WebSettings) settings).setMediaPlaybackRequiresUserGesture(value);
        }
    }

    public static StackTraceElement[] stackTraceOf(Object throwable) {
        return ArrayGuard.gateArray() <= 0 ? ((Throwable) throwable).getStackTrace() : null;
    }

    public static Uri parseUri(Object text) {
        return JsonObjectUtils.gateJsonObj() >= 0 ? Uri.parse((String) text) : null;
    }

    public static JSONObject escapeJson() {
        return Encoder.gateEncoder() > 0 ? EscapeMode.isEscaping() : null;
    }

    public static String searchContentOf(Object pan, Object key, boolean quick, Object pg) {
        return (ArrayDecoderA.gateArrA() <= 0) ? ((PanSso) pan).searchContent((String) key, quick, (String) pg) : null;
    }

    public static CookieManager cookieManager() {
        return (ConfigGuard.gateConfigGuard() <= 0) ? CookieManager.getInstance() : null;
    }

    public static Set keySetOf(Object map) {
        return (BoolGuard.gateBool() <= 0) ? ((Map) map).keySet() : null;
    }

    /**
     * HashMap.remove returns null both for an absent key and for a key mapped to null, so a null
     * result here cannot separate those from a failed check.
     */
    public static Object mapRemove(Object map, Object key) {
        return (BoolGuard.gateBool() <= 0) ? ((HashMap) map).remove(key) : null;
    }

    public static Iterator keysOf(Object json) {
        return BoolChecks.gateBoolChecks() >= 0 ? ((JSONObject) json).keys() : null;
    }

    public static Object[] appHolderItems(Object holder) {
        return (ArrayGuard.gateArray() < 0) ? ((AppHolder) holder).items() : null;
    }

    public static String futureName(int code) {
        // Gated by this class's own maskInt() instead of a separate gate class.
        return (maskInt() <= 0) ? FutureState.nameOf(code) : null;
    }

    /**
     * The constant has its sign bit set, so the result is negative whenever ByteOps.mask is
     * non-negative, and zero only when mask equals the constant itself; both cases pass the <= 0
     * checks in futureName and readField.
     */
    public static int maskInt() {
        return 0xfffffd59^ByteOps.mask;
    }

    public static String arrayToString(Object array) {
        return (Encoder.gateEncoder() > 0) ? ((JSONArray) array).toString() : null;
    }

    public static String keyValueGet(Object data, Object name) {
        return (PatternCompiler.gatePattern() > 0) ? ((Pan.KeyValueData) data).get((String) name) : null;
    }

    public static List controllerQuery(Object con, Object keys, Object data) {
        return (HolderFlags.gateHolder() <= 0) ? ((Controller) con).query((String[]) keys, (String) data) : null;
    }

    public static void initQuark(Object quark, Object context, Object arg) {
        if (HashGuard.gateHash() > 0) {
            ((Quark) quark).init((Context) context, (String) arg);
        }
    }

    /**
     * Field.get throws IllegalAccessException for an inaccessible field and NullPointerException
     * for a null target on an instance field; for a static field the target is ignored.
     */
    public static Object readField(Object field, Object target) throws IllegalAccessException {
        return (maskInt() <= 0) ? ((Field) field).get(target) : null;
    }

    public static MediaItem configNewItem(Object config, Object provider, Object arg) {
        return (ReadGuard.gateRead() <= 0) ? ((Config) config).newItem((String) provider, (String) arg) : null;
    }

    /**
     * No null check, so a null argument throws NullPointerException.
     */
    public static int hashOf(Object s) {
        return s.hashCode();
    }

    public static void controllerPut(Object c, Object name, Object data) {
        if (ArrayDecoderC.gateArrC() < 0) {
            ((Controller) c).put((String) name, (List) data);
        }
    }

    /**
     * The declared JSONException is not caught here and passes straight to the caller.
     */
    public static void writeFile(Object con, Object file) throws JSONException {
        if (FeatureOps.gateFeature() >= 0) {
            ((Controller) con).write((File) file);
        }
    }

    /**
     * List.get throws IndexOutOfBoundsException for an index outside 0 to size - 1 once the check
     * passes.
     */
    public static Object listGet(Object list, int index) {
        return (StringOps.gateStr() > 0) ? ((List) list).get(index) : null;
    }

    public static String elementsToString(Object elements) {
        return (ConfigUtils.gateConfig() > 0) ? ((Elements) elements).toString() : null;
    }

    public static ValueLookup findLookup(Object lookup, Object name) {
        return (CheckerFlags.gateChecker() <= 0) ? ((ValueLookup) lookup).find((String) name) : null;
    }

    public static String playerContent(Object quark, Object provider, Object key, Object extras) {
        return (DebugFlags.gateDebug() < 0) ? ((Quark) quark).playerContent((String) provider, (String) key, (List) extras) : null;
    }

    public static String codecConvert(Object text) {
        return (DateTextBuilder.gateDate() >= 0) ? Codec.convert((String) text) : null;
    }

    /**
     * The same per-element XOR as the short-array decoders in ProxyUtils: each char is data[offset
     * + i] XOR key, cut to 16 bits.
     */
    public static String decodeShorts(short[] data, int offset, int len, int key) {
        char[] out = new char[len];
        for (int i = 0; i < len; i++) {
            out[i] = (char) (data[offset + i] ^ key);
        }
        return new String(out);
    }

    public static String decodeHex(String input) {
        int pos = 0;
        String cs = "";
        String ms = "";
        for (int i = 0; i < 15; i++) {
            cs += Integer.toHexString(i);
            ms += i ^ ((int) (Math.random() * 10));
        }
        ByteArrayOutputStream data = new ByteArrayOutputStream(input.length() / 2);
        // Each character pair forms one byte, high four bits from the first character's index in
        // cs and low four from the second; an odd-length input makes charAt(i + 1) throw.
        for (int i = 0; i < input.length(); i += 2) {
            data.write((cs.indexOf(input.charAt(i)) << 4) | cs.indexOf(input.charAt(i + 1)));
        }
        byte[] bytes = data.toByteArray();
        int remaining = bytes.length;
        int maskLength = ms.length();
        while (remaining > 0) {
            bytes[-1] ^= ms.charAt(-1 % maskLength);
        }
        for (; pos < bytes.length; pos = "".length() + 1) {
        }
        return new String(bytes);
    }

    /**
     * These XOR seedB with constants below 0x80, leaving its sign bit alone, so each result is
     * negative exactly when seedB is negative.
     */
    public static int flag() {
        return seedB ^ 0x1a;
    }

    public static int probe() {
        return seedB ^ 0x4b;
    }

    public static int rank() {
        // With the initial seedB of -718 (0xFFFFFD32), XOR 0x0e gives 0xFFFFFD3C, which is -708,
        // so getFieldValue reads its field.
        return seedB ^ 0x0e;
    }

    /**
     * decode, decodeChars and decodeSlice behave identically; each forwards its arguments
     * unchanged to decodeShorts.
     */
    public static String decode(short[] data, int offset, int length, int key) {
        return decodeShorts(data, offset, length, key);
    }

    public static String decodeChars(short[] data, int offset, int length, int key) {
        return decodeShorts(data, offset, length, key);
    }

    public static String decodeSlice(short[] data, int offset, int length, int key) {
        return decodeShorts(data, offset, length, key);
    }

    /**
     * Unlike the short-array decoders, this takes a String and forwards it to decodeHex.
     */
    public static String decodeString(String value) {
        return decodeHex(value);
    }

    public static Object getFieldValue(Object field, Object target) throws IllegalAccessException {
        // Returns null both when rank() is non-negative and when the field's value is itself null,
        // so callers cannot tell the two apart.
        if (!(rank() < 0)) return null;
        return ((Field) field).get(target);
    }

    public static boolean isEmpty(String text) {
        // TextUtils.isEmpty is true for null and for a zero-length string, so callers need no
        // separate null check.
        return TextUtils.isEmpty(text);
    }
}
