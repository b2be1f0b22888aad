package com.github.ralmelia.parser;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;

import com.github.ralmelia.spider.Pan;
import com.github.ralmelia.spider.ConfigFlags;
import com.github.ralmelia.spider.Encoder;
import com.github.ralmelia.spider.DateTextBuilder;
import com.github.ralmelia.spider.JsonKeys;
import com.github.ralmelia.spider.KeyConstants;
import com.github.ralmelia.spider.BuilderFlags;
import com.github.ralmelia.spider.merge.Config;
import com.github.ralmelia.spider.merge.JsonBuilder;
import com.github.ralmelia.spider.merge.FileItem;
import com.github.ralmelia.spider.merge.AuthToken;
import com.github.ralmelia.spider.merge.ArrayDecoderA;
import com.github.ralmelia.spider.merge.HolderFlags;
import com.github.ralmelia.spider.merge.JsonObjectUtils;
import com.github.ralmelia.spider.merge.CheckerFlags;
import com.github.ralmelia.spider.merge.BoolGuard;
import com.github.ralmelia.spider.merge.ArrayDecoderC;
import com.github.ralmelia.spider.merge.PatternCompiler;
import com.github.ralmelia.spider.merge.ConfigUtils;
import com.github.ralmelia.spider.merge.DebugFlags;
import com.github.ralmelia.spider.merge.ArrayGuard;
import com.github.ralmelia.spider.merge.EscapeMode;
import com.github.ralmelia.spider.merge.Controller;
import com.github.ralmelia.spider.merge.ActivityQrLauncher;
import com.github.ralmelia.spider.merge.StringBuilderFactory;
import com.github.ralmelia.spider.merge.HttpUtil;
import com.github.ralmelia.spider.merge.Representation;
import com.github.ralmelia.spider.merge.AppHolder;
import com.github.ralmelia.spider.merge.Checker;
import com.github.ralmelia.spider.DateFlags;
import com.github.ralmelia.spider.FeatureOps;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each wrapper runs its action only when the named status() check passes and otherwise returns
 * null, 0 or false without side effects, so callers must handle that fallback. Every Object
 * argument is cast to the type the action needs, and a wrong type throws ClassCastException.
 */
public class CommonUtils {
    public static int sentinel = -879;

    /**
     * XORs each short with keyMask and keeps the low 16 bits as a char. offset + length must stay
     * within data, or ArrayIndexOutOfBoundsException is thrown.
     */
    public static String decodeChars(short[] data, int offset, int length, int keyMask) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ keyMask);
        }
        return new String(chars);
    }

    public static void insertRandomJsonIfEnabled(Object arr) {
        if (DateTextBuilder.status() > 0) {
            ActivityQrLauncher.insertRandomJson((JSONArray) arr);
        }
    }

    public static Matcher getConfigMatcher(Object cfg) {
        return PatternCompiler.status() > 0 ? ((Config) cfg).matcher : null;
    }

    public static Config maybeCreateConfig() {
        return ProxyUtils.status() < 0 ? Config.create() : null;
    }

    public static String getControllerValueOrNull(Object c) {
        return JsonKeys.status() <= 0 ? ((Controller) c).value : null;
    }

    public static StringBuilder createStringBuilderOrNull(Object s) {
        return BuilderFlags.status() < 0 ? StringBuilderFactory.create((String) s) : null;
    }

    public static HashMap getAppHolderMap(Object ah) {
        // keyCode() is negative exactly when KeyConstants.code is non-negative, because the mask
        // has its sign bit set. For example, a code of 0 gives 0xfffffe24, which is -476.
        return keyCode() < 0 ? ((AppHolder) ah).getMap() : null;
    }

    public static StringBuilder appendOrNull(Object buf, Object data) {
        return BuilderFlags.status() <= 0 ? ((StringBuilder) buf).append(data) : null;
    }

    public static AlertDialog.Builder neutralButtonOrNull(Object b, Object cs, Object l) {
        return ConfigUtils.status() > 0
                ? ((AlertDialog.Builder) b).setNeutralButton((CharSequence) cs, (DialogInterface.OnClickListener) l)
                : null;
    }

    public static String intToStringOrNull(int n) {
        return PatternCompiler.status() >= 0 ? String.valueOf(n) : null;
    }

    public static int maxOrZero(int a, int b) {
        // A result of 0 cannot be told apart from a real maximum of 0.
        return CastHelper.status() >= 0 ? Math.max(a, b) : 0;
    }

    public static Method[] declaredMethodsOrNull(Object c) {
        return ConfigFlags.status() <= 0 ? ((Class) c).getDeclaredMethods() : null;
    }

    public static void setTimeZone(Object df, Object tz) {
        if (DateFlags.status() > 0) {
            ((DateFormat) df).setTimeZone((TimeZone) tz);
        }
    }

    public static String httpPost(Object url, Object headers, Object params) {
        return CheckerFlags.status() <= 0 ? HttpUtil.post((String) url, (Map) headers, (Map) params) : null;
    }

    public static boolean post(Object h, Object r) {
        // Returns false both when the check fails and when the Handler refuses the Runnable.
        return DateFlags.status() > 0 ? ((Handler) h).post((Runnable) r) : false;
    }

    public static Object[] proxyInputOrNull() {
        return DebugFlags.status() <= 0 ? Pan.proxyInput() : null;
    }

    // Key code masked with a fixed constant
    public static int keyCode() {
        return 0xfffffe24 ^ KeyConstants.code;
    }

    public static JsonBuilder withListOrNull(Object jb, Object keys) {
        return ConfigUtils.status() >= 0 ? ((JsonBuilder) jb).withList((List) keys) : null;
    }

    public static int hash(Object o) {
        // Throws NullPointerException on a null argument.
        return o.hashCode();
    }

    public static JSONObject getEscapeJson() {
        return ArrayDecoderA.status() < 0 ? EscapeMode.defaultJson() : null;
    }

    public static int sizeOrZero(Object m) {
        return JsonObjectUtils.status() > 0 ? ((HashMap) m).size() : 0;
    }

    public static Object removeOrNull(Object m, Object key) {
        return DateFlags.status() > 0 ? ((Map) m).remove(key) : null;
    }

    public static long nowOrZero() {
        // 0L marks the fallback, not a real time.
        return ArrayGuard.status() <= 0 ? System.currentTimeMillis() : 0L;
    }

    public static AuthToken clearOrNull(Object t) {
        return ProxyUtils.status() <= 0 ? ((AuthToken) t).clear() : null;
    }

    public static String getBaseUrlOrNull(Object r) {
        return BoolGuard.status() <= 0 ? ((Representation) r).getBaseUrl() : null;
    }

    public static String getLabelOfConfig(Object cfg) {
        return HolderFlags.status() <= 0 ? ((Config) cfg).label : null;
    }

    public static boolean checkOrFalse(Object c, int idx) {
        return CheckerFlags.status() < 0 ? ((Checker) c).check(idx) : false;
    }

    public static String decrypt(String hex) {
        int index = 0;
        String key = "";
        String transList = "";
        // key ends up as the fifteen hex digits 0 to e, and transList as fifteen random digits
        // that change on every call.
        for (int i = 0; i < 15; i++) {
            key = key + Integer.toHexString(i);
            int j = (int) (Math.random() * 10);
            transList = transList + (i ^ j);
        }

        // Each pair of characters becomes one byte: the position in key of the first character is
        // the high nibble, and that of the second is the low nibble. An odd-length input throws
        // StringIndexOutOfBoundsException on the last pair.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            baos.write((key.indexOf(hex.charAt(i)) << 4 | key.indexOf(hex.charAt(i + 1))));
        }

        byte[] bytes = baos.toByteArray();
        String a = "a";
        while (a.length() > 0) {
            a = "";
            if ("".length() == 0) a = "a";
        }

        for (int i = 0; i < a.length(); i++) {
            bytes[i] ^= transList.charAt(i % transList.length());
        }

        for (; index < bytes.length; index = "".length() + 1) {}
        return new String(bytes);
    }

    public static byte[] doFinalOrNull(Object c, Object data) throws BadPaddingException, IllegalBlockSizeException {
        // BadPaddingException and IllegalBlockSizeException from the cipher reach the caller
        // unchanged.
        return ArrayDecoderC.status() <= 0 ? ((Cipher) c).doFinal((byte[]) data) : null;
    }

    public static String toJsonOrNull(Object keys, Object values, Object extra) {
        return Encoder.status() >= 0 ? JsonBuilder.toJson((List) keys, (List) values, (JSONObject) extra) : null;
    }

    public static String getSizeOrNull(Object fi) {
        return FeatureOps.status() > 0 ? ((FileItem) fi).getSizeText() : null;
    }

    public static int flag() {
        return sentinel ^ 0x0b;
    }

    public static int flagB() {
        return sentinel ^ 0x35;
    }

    public static int gateCommon() {
        return sentinel ^ 0x58;
    }

    public static int level() {
        return sentinel ^ 0x27;
    }

    public static String decode(short[] data, int offset, int length, int key) {
        return decodeChars(data, offset, length, key);
    }

    public static String decodeHost(short[] data, int offset, int length, int key) {
        return decodeChars(data, offset, length, key);
    }

    public static String decodeSlice(short[] data, int offset, int length, int key) {
        return decodeChars(data, offset, length, key);
    }

    public static String decodeString(String value) {
        return decrypt(value);
    }

    public static StringBuilder newBuilder(Object text) {
        return new StringBuilder((String) text);
    }

    public static StringBuilder createBuilder(Object text) {
        return newBuilder(text);
    }
}
