/*
 * Static wrappers here each cast their Object arguments to a concrete type, make one call (Android
 * framework, JSON, Calendar, Arrays or a project type), and return the result only when an integer
 * check from another class passes; otherwise they return null, false or 0. Each ternary or if runs
 * the check first, so when the check fails neither the casts nor the wrapped call run. A second
 * group derives ints by XOR-ing the public static seedA with small constants, and mode() also
 * gates setPic and setVodName. The short-array decoders all delegate to decodeShorts, which XORs
 * each element with a key.
 */
package com.github.ralmelia.parser;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.Pan;
import com.github.ralmelia.spider.YGP;
import com.github.ralmelia.spider.StringOps;
import com.github.ralmelia.spider.DateTextBuilder;
import com.github.ralmelia.spider.JsonKeys;
import com.github.ralmelia.spider.KeyConstants;
import com.github.ralmelia.spider.BuilderFlags;
import com.github.ralmelia.spider.FormatOps;
import com.github.ralmelia.spider.merge.Config;
import com.github.ralmelia.spider.merge.SessionState;
import org.jsoup.nodes.Document;
import com.github.ralmelia.spider.merge.JsonBuilder;
import com.github.ralmelia.spider.merge.Parsers;
import com.github.ralmelia.spider.merge.Decoder;
import com.github.ralmelia.spider.merge.ArrayDecoderA;
import com.github.ralmelia.spider.merge.JsonObjectUtils;
import com.github.ralmelia.spider.merge.CheckerFlags;
import com.github.ralmelia.spider.merge.BoolGuard;
import com.github.ralmelia.spider.merge.ArrayDecoderC;
import com.github.ralmelia.spider.merge.PatternCompiler;
import com.github.ralmelia.spider.merge.ConfigUtils;
import com.github.ralmelia.spider.merge.DebugFlags;
import com.github.ralmelia.spider.merge.Controller;
import com.github.ralmelia.spider.merge.Representation;
import com.github.ralmelia.spider.merge.Marker;
import com.github.ralmelia.spider.merge.MediaItem;
import com.github.ralmelia.spider.merge.MemberInfo;
import com.github.ralmelia.spider.merge.AppHolder;
import com.github.ralmelia.spider.DateFlags;
import com.github.ralmelia.spider.ByteOps;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class ProxyUtils {
    /**
     * Mutable and public: flag(), flagE(), mode() and status() read it on every call, so changing
     * it changes their results and the gating of setPic and setVodName, while flagBits keeps the
     * value computed once at class initialization.
     */
    public static int seedA = -341;

    public static Application appContext() {
        return (StringOps.gateStr() > 0) ? Init.context() : null;
    }

    /**
     * The cast runs only after the check passes; a target that is not a SessionState then throws
     * ClassCastException, and the map is passed as a raw LinkedHashMap.
     */
    public static String formatSession(Object target, Object arg) {
        return (PatternCompiler.gatePattern() > 0) ? ((SessionState) target).format((LinkedHashMap) arg) : null;
    }

    /**
     * JSONObject.put declares the checked JSONException; rethrow lets it, or any other Throwable,
     * reach the caller unchanged and unwrapped even though this method declares nothing.
     */
    public static JSONObject putJsonInt(Object j, Object k, int v) {
        try {
            return (DebugFlags.gateDebug() < 0) ? ((JSONObject) j).put((String) k, v) : null;
        } catch (Throwable x) {
            throw rethrow(x);
        }
    }

    public static JSONObject appHolderJson(Object holder, Object id) {
        return (CheckerFlags.gateChecker() < 0) ? ((AppHolder) holder).getJson((String) id) : null;
    }

    public static Document parseDocument(Object html) {
        return (ParseGuard.gateParse() <= 0) ? Parsers.parse((String) html) : null;
    }

    public static SharedPreferences.Editor editPrefs(Object prefs) {
        return (StringOps.gateStr() > 0) ? ((SharedPreferences) prefs).edit() : null;
    }

    public static Date calendarTime(Object cal) {
        return (PatternCompiler.gatePattern() >= 0) ? ((Calendar) cal).getTime() : null;
    }

    public static Calendar newCalendar() {
        return (ByteOps.gateByte() > 0) ? Calendar.getInstance() : null;
    }

    public static Init initInstance() {
        return (DateTextBuilder.gateDate() >= 0) ? Init.get() : null;
    }

    /**
     * No null check, so a null argument throws NullPointerException rather than returning a
     * default.
     */
    public static int hashOf(Object s) {
        return s.hashCode();
    }

    public static void sleepMillis(long millis) {
        if (JsonObjectUtils.gateJsonObj() >= 0) {
            SystemClock.sleep(millis);
        }
    }

    public static TimeUnit secondsUnit() {
        return (JsonObjectUtils.gateJsonObj() > 0) ? TimeUnit.SECONDS : null;
    }

    public static void updateMediaItem(Object m, Object input) {
        if (KeyConstants.gateKey() >= 0) {
            ((MediaItem) m).update((String) input);
        }
    }

    public static String controllerLookup(Object c, Object args) {
        return (ArrayDecoderA.gateArrA() <= 0) ? ((Controller) c).lookup((String[]) args) : null;
    }

    /**
     * The fallback is false rather than null because the return type is a primitive boolean.
     */
    public static boolean isNumericText(Object s) {
        return (DateFlags.gateDateFlags() > 0) ? YGP.isNumeric((String) s) : false;
    }

    public static Decoder decodeMarker(Object marker, Object input) {
        return (BoolGuard.gateBool() < 0) ? Decoder.of((Marker) marker, (String) input) : null;
    }

    /**
     * The constant has its sign bit set, so the result is negative exactly when FormatOps.salt is
     * non-negative.
     */
    public static int intSalt() {
        return 0xfffffca1^FormatOps.salt;
    }

    /**
     * Arrays.copyOfRange throws when from is negative, beyond the length, or greater than to, and
     * pads with nulls when to exceeds the array length.
     */
    public static Object[] copyRange(Object arr, int from, int to) {
        return (JsonKeys.gateKeys() < 0) ? Arrays.copyOfRange((Object[]) arr, from, to) : null;
    }

    public static void setMargins(Object lp, int l, int t, int r, int b) {
        if (ConfigUtils.gateConfig() >= 0) {
            ((ViewGroup.MarginLayoutParams) lp).setMargins(l, t, r, b);
        }
    }

    public static String panText() {
        return (ArrayDecoderC.gateArrC() <= 0) ? Pan.text : null;
    }

    public static Byte boxByte(byte b) {
        return DebugFlags.gateDebug() <= 0 ? (Byte) (Object) b : null;
    }

    public static MemberInfo memberInfoOf(Object text) {
        return CommonUtils.gateCommon() <= 0 ? MemberInfo.fromJson((String) text) : null;
    }

    public static String configRequest(Object config, Object name, Object value, Object map, Object flag) {
        return (BuilderFlags.gateBuilder() < 0) ? ((Config) config).request((String) name, (String) value, (Map) map, (Boolean) flag) : null;
    }

    public static JSONObject configRequestJson(Object config, Object name, Object args, boolean flag) {
        return CommonUtils.gateCommon() <= 0 ? ((Config) config).requestJson((String) name, (String[]) args, flag) : null;
    }

    public static String frameRateOf(Object representation) {
        return (ArrayDecoderA.gateArrA() <= 0) ? ((Representation) representation).getFrameRate() : null;
    }

    /**
     * The fallback 0 also lies inside Math.random's range [0, 1), so a caller cannot tell a failed
     * check from a real draw.
     */
    public static double randomValue() {
        return (CommonUtils.gateCommon() < 0) ? Math.random() : 0;
    }

    public static JsonBuilder buildJson(Object builder) {
        return DateFlags.gateDateFlags() > 0 ? ((JsonBuilder) builder).build() : null;
    }

    public static Context baseContextOf(Object wrapper) {
        return DateTextBuilder.gateDate() >= 0 ? ((ContextWrapper) wrapper).getBaseContext() : null;
    }

    /**
     * Each output char is data[offset + i] XOR key, cut to 16 bits by the char cast; for example
     * an element 0x43 with key 0x02 gives 0x41, 'A'. A negative len throws
     * NegativeArraySizeException, and offset + len past the array end throws
     * ArrayIndexOutOfBoundsException.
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
        // Each pair of input characters becomes one byte: the first character's index in cs forms
        // the high four bits, the second's the low four; an odd-length input makes charAt(i + 1)
        // throw.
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
     * Because the cast to T is unchecked and erased, x is thrown as it is; T is inferred as
     * RuntimeException at the call site, so checked exceptions need no throws clause, and the
     * RuntimeException return type lets callers write throw rethrow(x) so the compiler treats the
     * branch as ending.
     */
    private static <T extends Throwable>
    RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }

    /**
     * Evaluated once when the class is initialized; later writes to seedA do not change it.
     */
    public static int flagBits = seedA ^ 0x20;

    /**
     * Each of these XORs seedA with a constant below 0x80, which never touches the sign bit, so
     * every result is negative exactly when seedA is negative.
     */
    public static int flag() {
        return seedA ^ 0x0c;
    }

    public static int flagE() {
        return seedA ^ 0x33;
    }

    /**
     * With the initial seedA of -341 (0xFFFFFEAB), XOR 0x50 gives 0xFFFFFEFB, which is -261.
     */
    public static int mode() {
        return seedA ^ 0x50;
    }

    public static int status() {
        return seedA ^ 0x6f;
    }

    /**
     * decode, decodeApi, decodeChars and decodeString behave identically; each forwards its
     * arguments unchanged to decodeShorts.
     */
    public static String decode(short[] data, int offset, int length, int key) {
        return decodeShorts(data, offset, length, key);
    }

    public static String decodeApi(short[] data, int offset, int length, int key) {
        return decodeShorts(data, offset, length, key);
    }

    public static String decodeChars(short[] data, int offset, int length, int key) {
        return decodeShorts(data, offset, length, key);
    }

    public static String decodeString(short[] data, int offset, int length, int key) {
        return decodeShorts(data, offset, length, key);
    }

    public static void setPic(Object item, Object pic) {
        // Returns silently unless mode() is negative; with the initial seedA, mode() is -261, so
        // the picture is set.
        if (!(mode() < 0)) return;
        ((MediaItem) item).setPic((String) pic);
    }

    public static void setVodName(Object item, Object name) {
        // The same mode() gate as setPic; when seedA is non-negative the name is left untouched
        // without any signal to the caller.
        if (!(mode() < 0)) return;
        ((MediaItem) item).setName((String) name);
    }
}
