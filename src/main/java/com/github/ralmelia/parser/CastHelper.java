/*
 * Thin static wrappers that take plain Object arguments, cast each to the one type it needs and
 * make a single call, for media items, files, responses, jsoup selection, maps, collections,
 * Android Handlers and similar. Most wrappers first test a value read from another class and, when
 * the test fails, return null, 0 or false or do nothing, so callers must accept those results. The
 * tests are read fresh on every call. The only state kept here is the mutable seed, which flag(),
 * status() and handleError() depend on. The XOR string decoders and select() are reached through
 * several aliases.
 */
package com.github.ralmelia.parser;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.github.ralmelia.spider.Uc;
import com.github.ralmelia.spider.ConfigFlags;
import com.github.ralmelia.spider.StringOps;
import com.github.ralmelia.spider.Encoder;
import com.github.ralmelia.spider.JsonKeys;
import com.github.ralmelia.spider.KeyConstants;
import com.github.ralmelia.spider.BoolChecks;
import com.github.ralmelia.spider.BuilderFlags;
import com.github.ralmelia.spider.FormatOps;
import com.github.ralmelia.spider.merge.ResponseData;
import com.github.ralmelia.spider.merge.Config;
import com.github.ralmelia.spider.merge.ApiResponse;
import com.github.ralmelia.spider.merge.FileItem;
import com.github.ralmelia.spider.merge.ValueLookup;
import com.github.ralmelia.spider.merge.FileResolver;
import com.github.ralmelia.spider.merge.HolderFlags;
import com.github.ralmelia.spider.merge.JsonObjectUtils;
import com.github.ralmelia.spider.merge.BoolGuard;
import com.github.ralmelia.spider.merge.ArrayDecoderC;
import com.github.ralmelia.spider.merge.PatternCompiler;
import com.github.ralmelia.spider.merge.ConfigUtils;
import com.github.ralmelia.spider.merge.HashGuard;
import com.github.ralmelia.spider.merge.DebugFlags;
import com.github.ralmelia.spider.merge.ArrayGuard;
import com.github.ralmelia.spider.merge.Controller;
import com.github.ralmelia.spider.merge.SpiderUtils;
import com.github.ralmelia.spider.merge.ResultCode;
import com.github.ralmelia.spider.merge.Codec;
import com.github.ralmelia.spider.merge.MediaItem;
import com.github.ralmelia.spider.merge.Http;
import com.github.ralmelia.spider.merge.AppHolder;
import com.github.ralmelia.spider.DateFlags;
import com.github.ralmelia.spider.QuerySupport;
import com.github.ralmelia.spider.ByteOps;
import com.github.ralmelia.spider.FeatureOps;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.jsoup.select.Selector;

import com.github.ralmelia.crawler.SpiderDebug;

public class CastHelper {

    /**
     * Read by flag() and status() on every call, so assigning a new value changes both results at
     * once.
     */
    public static int seed = 743;

    // XORs each value with the key to build a string.
    public static String decodeChars(short[] values, int offset, int length, int key) {
        // The char cast keeps only the low 16 bits of each short XOR key. For example, value 5
        // with key 3 gives char code 6. A length of 0 gives an empty string, and offset plus
        // length past the array end throws ArrayIndexOutOfBoundsException.
        char[] output = new char[length];
        for (int index = 0; index < length; index++) {
            output[index] = (char) (values[offset + index] ^ key);
        }
        return new String(output);
    }

    /**
     * The rename happens only while ProxyUtils.mode() is zero or negative. A title that is not a
     * String throws ClassCastException.
     */
    public static void setTitle(Object mediaItem, Object title) {
        if (ProxyUtils.mode() > 0) {
            return;
        }
        ((MediaItem) mediaItem).setName((String) title);
    }

    public static String absolutePath(Object file) {
        // absolutePath and getUrl run only when BoolChecks.level() is positive, but appendBool
        // runs whenever it is non-negative, so at level 0 only appendBool does its work.
        if (BoolChecks.level() <= 0) {
            return null;
        }
        return ((File) file).getAbsolutePath();
    }

    public static String getUrl(Object source) {
        if (!(BoolChecks.level() > 0)) return null;
        return ((ResponseData) source).getUrl();
    }

    public static ResponseData dataOf(Object response) {
        // flagMask() is negative exactly when ProxyUtils.flagBits is non-negative, because the
        // constant has its sign bit set. So the data is returned only while flagBits is negative.
        if (flagMask() < 0) return null;
        return ((ApiResponse) response).getData();
    }

    public static StringBuilder appendBool(Object builder, boolean value) {
        if (BoolChecks.level() < 0) {
            return null;
        }
        return ((StringBuilder) builder).append(value);
    }

    public static String codec() {
        if (!(BoolGuard.state() < 0)) {
            return null;
        }
        return Codec.NAME;
    }

    public static char charAt(Object text, int index) {
        // When the check fails this returns char 0, which callers cannot tell apart from a real
        // NUL character. An index out of range throws.
        if (!(HolderFlags.slot() <= 0)) return 0;
        return ((CharSequence) text).charAt(index);
    }

    public static PackageManager packageManager(Object context) {
        if (!(DateFlags.range() >= 0)) {
            return null;
        }
        return ((Context) context).getPackageManager();
    }

    public static void init(Object holder, Object context) {
        if (!(ConfigFlags.enabled() < 0)) {
            return;
        }
        ((AppHolder) holder).init((Context) context);
    }

    public static Object[] handle(Object controller, Object headers) {
        // Uses the same HolderFlags.slot() <= 0 test as charAt and lookup, so these three succeed
        // or fail together.
        if (HolderFlags.slot() <= 0) return ((Controller) controller).process((Map) headers);
        return null;
    }

    public static Object[] convert(Object config, Object payload) {
        if (!(HashGuard.gap() > 0)) return null;
        return ((Config) config).convert((HashMap) payload);
    }

    // Hex-decodes the input and masks it with a random key.
    public static String transform(String value) {
        // After the loop, key holds the hex digits of 0 through 14 in order, so indexOf on it maps
        // a digit character to its numeric value.
        String key = "";
        String extra = "";
        int index = 0;
        while (index < 15) {
            key = new StringBuffer().append(key).append(Integer.toHexString(index)).toString();
            // Each step appends the decimal text of index XOR a random 0..9, so extra has a random
            // length. For example, index 12 with rand 3 appends "15", two characters.
            int rand = (int)(Math.random() * 10);
            extra = new StringBuffer().append(extra).append(index ^ rand).toString();
            ++index;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream(value.length() / 2);
        index = 0;
        while (index < value.length()) {
            // Two input characters make one byte, high digit first. For example, "3a" gives (3 <<
            // 4) | 10 = 58. An odd-length input throws at charAt(index + 1).
            stream.write((key.indexOf(value.charAt(index)) << 4)
                    | key.indexOf(value.charAt(index + 1)));
            index += 2;
        }

        byte[] decoded = stream.toByteArray();
        String tail = "a";
        while (tail.length() > 0) {
            tail = "";
            if ("".length() == 0)
               tail = "a";
        }
        int len = tail.length();
        int keyLen = extra.length();
        index = 0;
        while (index < len) {
            decoded[index] = (byte)(decoded[index] ^ extra.charAt(index % keyLen));
            index++;
        }

        for (index = 0; index < decoded.length; index = "".length() + 1) {
        }

        return new String(decoded);
    }

    public static void cancelCallback(Object handler, Object task) {
        if (!(HashGuard.gap() >= 0)) {
            return;
        }
        ((Handler) handler).removeCallbacks((Runnable) task);
    }

    public static String encodeParams(Object params) {
        // encodeParams and getName both need JsonKeys.limit() <= 0, while PlatformHelper.keys
        // returns null for any limit >= 0, so at limit 0 the first two work and keys does not.
        if (JsonKeys.limit() <= 0) return Http.encode((Map) params);
        return null;
    }

    public static long parseLong(Object text) {
        // A guard failure returns 0, which looks the same as parsing "0". Non-numeric text throws
        // NumberFormatException.
        if (KeyConstants.gate() > 0) return Long.parseLong((String) text);
        return 0;
    }

    public static Pattern pattern() {
        if (!(Encoder.ready() > 0)) {
            return null;
        }
        return Uc.PATTERN;
    }

    public static String substring(Object value, int start, int end) {
        if (!(JsonObjectUtils.quota() >= 0)) {
            return null;
        }
        // end is exclusive, and start > end or indices outside the builder throw.
        return ((StringBuilder) value).substring(start, end);
    }

    public static boolean contains(Object item, Object value) {
        if (!(FeatureOps.choice() >= 0)) return false;
        return ((Element) item).hasClass((String) value);
    }

    public static Element selectFirst(Object query, Object source) {
        if (!(PlatformHelper.versionMask() <= 0)) {
            return null;
        }
        // Runs only while versionMask() is zero or negative, which needs
        // PatternCompiler.versionBits to be negative because the mask constant's sign bit is
        // clear.
        return Selector.selectFirst((String) query, (Element) source);
    }

    public static Elements select(Object query, Object source) {
        // size() uses the same ArrayDecoderC.offset() < 0 test, so when select yields null, size
        // of the same call path yields 0.
        if (!(ArrayDecoderC.offset() < 0)) {
            return null;
        }
        return Selector.select((String) query, (Element) source);
    }

    public static Set entries(Object values) {
        if (!(WebJsonUtils.rank() < 0)) return null;
        return ((LinkedHashMap) values).entrySet();
    }

    public static int flagMask() {
        // XOR with a constant whose sign bit is set flips the sign bit of flagBits. dataOf,
        // PlatformHelper.table and PlatformHelper.trustManager each branch on this sign.
        return 0xFFFFFECB ^ ProxyUtils.flagBits;
    }

    public static String getName(Object data) {
        if (!(JsonKeys.limit() <= 0)) {
            return null;
        }
        return ((SpiderUtils) data).getName();
    }

    public static String holderValue(Object holder, Object key, boolean flag) {
        if (!(FormatOps.mark() >= 0)) {
            return null;
        }
        return ((AppHolder) holder).getValue((String) key, flag);
    }

    public static String format(Object template, Object values) {
        // Runs only for a positive FormatOps.mark(), while holderValue also accepts 0. values must
        // be an Object[], and a template that needs more arguments than given throws.
        if (!(FormatOps.mark() > 0)) {
            return null;
        }
        return String.format((String) template, (Object[]) values);
    }

    public static JSONArray items(Object config) {
        // Returns the list only when ArrayGuard.tier() is negative, the same condition under which
        // printTrace prints.
        if (ArrayGuard.tier() >= 0) return null;
        return ((Config) config).list;
    }

    public static String toLower(Object value) {
        if (StringOps.active() <= 0) {
            return null;
        }
        return ((String) value).toLowerCase();
    }

    public static int hash(Object value) {
        // Ungated, unlike most wrappers. A null value throws NullPointerException.
        return value.hashCode();
    }

    public static String methodName(Object item) {
        if (!(WebJsonUtils.rank() <= 0)) {
            return null;
        }
        return ((StackTraceElement) item).getMethodName();
    }

    public static int mapSize(Object map) {
        if (!(Encoder.ready() >= 0)) {
            return 0;
        }
        return ((AbstractMap) map).size();
    }

    public static int collectionSize(Object collection) {
        if (!(ConfigFlags.enabled() < 0)) {
            return 0;
        }
        return ((AbstractCollection) collection).size();
    }

    public static ValueLookup lookup(Object holder, Object key) {
        if (!(HolderFlags.slot() <= 0)) return null;
        return ((ValueLookup) holder).find((String) key);
    }

    public static File getFile(Object action) {
        // getFile needs a positive ConfigUtils.depth(), while resolveFile also accepts 0, so at
        // depth 0 only resolveFile returns a file.
        if (ConfigUtils.depth() > 0) return ((Controller) action).file();
        return null;
    }

    public static File resolveFile(Object path) {
        if (!(ConfigUtils.depth() >= 0)) {
            return null;
        }
        return FileResolver.resolveFile((String) path);
    }

    public static String getFileType(Object item) {
        // The item's file type is returned only while BuilderFlags.bias() is negative.
        if (BuilderFlags.bias() >= 0) return null;
        return ((FileItem) item).getFileType();
    }

    public static FileItem setParent(Object item, Object value) {
        if (QuerySupport.phase() >= 0) {
            return null;
        }

        return ((FileItem) item).setParent((String) value);
    }

    public static byte[] toBytes(Object stream) {
        if (!(ByteOps.span() >= 0)) {
            return null;
        }
        return ((ByteArrayOutputStream) stream).toByteArray();
    }

    public static String bufferText(Object buffer) {
        if (!(PatternCompiler.width() > 0)) {
            return null;
        }
        return ((StringBuffer) buffer).toString();
    }

    public static void printTrace(Object error) {
        if (!(ArrayGuard.tier() < 0)) return;
        ((Throwable) error).printStackTrace();
    }

    public static ResultCode okCode() {
        if (!(DebugFlags.flag() <= 0)) {
            return null;
        }
        return ResultCode.OK;
    }

    public static int flag() {
        // With seed 743 (0x2E7), this gives 0x2E7 ^ 0x3F = 0x2D8 = 728.
        return seed ^ 0x3f;
    }

    public static int status() {
        // With seed 743, this gives 0x2E7 ^ 0x12 = 0x2F5 = 757.
        return seed ^ 0x12;
    }

    public static String decode(short[] data, int offset, int length, int key) {
        // Same result as decodeSlice and decodeChars for the same arguments.
        return decodeChars(data, offset, length, key);
    }

    public static String decodeSlice(short[] data, int offset, int length, int key) {
        return decodeChars(data, offset, length, key);
    }

    // The elements that the query selects under the element.
    public static Elements attr(Object query, Object element) {
        // selectAttr below is identical. Both return null when select's guard fails.
        return select(query, element);
    }

    public static Elements selectAttr(Object query, Object element) {
        return select(query, element);
    }

    public static int size(Object elements) {
        if (!(ArrayDecoderC.offset() < 0)) return 0;
        return ((Elements) elements).size();
    }

    public static void handleError(Object error) {
        // With the default seed, flag() is 728, so the error is logged. A seed that makes flag()
        // zero or negative silences it.
        if (!(flag() > 0)) return;
        SpiderDebug.log((Throwable) error);
    }

    // Init's and the fetches' setup: the shared Init and its executor exist before work is handed on.
    public static void prepare() {
        // Ungated, so it runs on every call. Any repeat-call behaviour belongs to
        // ProxyUtils.initInstance.
        ProxyUtils.initInstance();
    }
}
