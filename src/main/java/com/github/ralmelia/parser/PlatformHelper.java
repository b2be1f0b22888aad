/*
 * Static wrappers, in the same style as CastHelper, over Android classes (preferences, Base64,
 * WebView, Context), JSON arrays, lists, regex, network interfaces and the app's media, token and
 * HTTP types. Each gated wrapper tests a flag from another class and returns null or does nothing
 * when the test fails. Several guards reuse CastHelper.flagMask() or versionMask() from here. The
 * file also supplies XOR string decoders, a platform-default X509 trust manager lookup, and an
 * unchecked rethrow used to surface checked exceptions.
 */
package com.github.ralmelia.parser;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.webkit.WebView;

import com.github.ralmelia.spider.Uc;
import com.github.ralmelia.spider.Youtube;
import com.github.ralmelia.spider.ConfigFlags;
import com.github.ralmelia.spider.Encoder;
import com.github.ralmelia.spider.JsonKeys;
import com.github.ralmelia.spider.BuilderFlags;
import com.github.ralmelia.spider.merge.ResponseData;
import com.github.ralmelia.spider.merge.Config;
import com.github.ralmelia.spider.merge.LinkedSource;
import com.github.ralmelia.spider.merge.DriveToken;
import com.github.ralmelia.spider.merge.JsonObjectUtils;
import com.github.ralmelia.spider.merge.CheckerFlags;
import com.github.ralmelia.spider.merge.BoolGuard;
import com.github.ralmelia.spider.merge.ArrayDecoderC;
import com.github.ralmelia.spider.merge.ConfigGuard;
import com.github.ralmelia.spider.merge.PatternCompiler;
import com.github.ralmelia.spider.merge.HashGuard;
import com.github.ralmelia.spider.merge.DebugFlags;
import com.github.ralmelia.spider.merge.ReadGuard;
import com.github.ralmelia.spider.merge.ArrayGuard;
import com.github.ralmelia.spider.merge.WebCallback;
import com.github.ralmelia.spider.merge.TextSource;
import com.github.ralmelia.spider.merge.HttpUtil;
import com.github.ralmelia.spider.merge.Representation;
import com.github.ralmelia.spider.merge.HttpResponse;
import com.github.ralmelia.spider.merge.MemberInfo;
import com.github.ralmelia.spider.merge.AppHolder;
import com.github.ralmelia.spider.merge.PairText;
import com.github.ralmelia.spider.ByteOps;

import java.io.ByteArrayOutputStream;
import java.net.NetworkInterface;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlatformHelper {

    /**
     * Read by readFlag() on every call, so changing it changes that result.
     */
    public static int base = -84;

    public static String codecsOf(Object item) {
        // getSource uses the same ProxyUtils.mode() < 0 condition, so the two work or return null
        // together, and CastHelper.setTitle also runs in that state.
        if (!(ProxyUtils.mode() < 0)) {
            return null;
        }
        return ((Representation) item).getCodecs();
    }

    public static SharedPreferences.Editor putString(Object editor, Object key, Object value) {
        if (!(ConfigGuard.guard() <= 0)) return null;
        return ((SharedPreferences.Editor) editor).putString((String) key, (String) value);
    }

    public static Set keys(Object headers) {
        // Returns the key set only while JsonKeys.limit() is negative.
        if (JsonKeys.limit() >= 0) return null;
        return ((HashMap) headers).keySet();
    }

    public static ClassLoader classLoader(Object context) {
        if (!(versionMask() <= 0)) return null;
        return ((Context) context).getClassLoader();
    }

    // XORs each value with the key to build a string.
    public static String decodeChars(short[] values, int offset, int length, int key) {
        // Masking with 65535 keeps the short's 16 bits without sign extension, so a negative short
        // gives the same char as in CastHelper.decodeChars.
        char[] output = new char[length];
        int index = 0;
        while (index < length) {
            output[index] = (char)((values[offset + index] & 65535) ^ key);
            ++index;
        }
        return new String(output);
    }

    public static boolean isInterfaceUp(Object iface) {
        // isUp can throw the checked SocketException. The catch passes it through sneakyThrow so
        // this method needs no throws clause.
        try {
            if (!(CheckerFlags.mode() <= 0)) return false;
            return ((NetworkInterface) iface).isUp();
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    public static StackTraceElement[] stackTrace(Object thread) {
        if (!(ArrayDecoderC.offset() < 0)) {
            return null;
        }
        return ((Thread) thread).getStackTrace();
    }

    public static int versionMask() {
        // The constant's sign bit is clear, so the result is negative only when
        // PatternCompiler.versionBits is negative.
        return 0x32F ^ PatternCompiler.versionBits;
    }

    public static Object removeAt(Object list, int index) {
        if (!(Encoder.ready() >= 0)) {
            return null;
        }
        // Because index is an int, this removes by position, not by value, and returns the removed
        // element. An index out of range throws.
        return ((ArrayList) list).remove(index);
    }

    public static void loadUrl(Object view, Object url) {
        if (ReadGuard.gate() >= 0) {
            return;
        }
        ((WebView) view).loadUrl((String) url);
    }

    public static Matcher matcher(Object pattern, Object value) {
        if (!(ByteOps.span() >= 0)) return null;
        return ((Pattern) pattern).matcher((CharSequence) value);
    }

    public static String fetchVideo(Object url) {
        if (!(ConfigGuard.guard() <= 0)) {
            return null;
        }
        return Youtube.fetch((String) url);
    }

    public static JSONObject optObject(Object array, int index) {
        if (!(ArrayGuard.tier() < 0)) {
            return null;
        }
        return ((JSONArray) array).optJSONObject(index);
    }

    public static Object[] proxyParams(Object params) {
        if (!(DebugFlags.flag() <= 0)) {
            return null;
        }
        return Uc.proxy((Map) params);
    }

    public static void addAt(Object list, int index, Object value) {
        // Inserts when BoolGuard.state() is zero or negative, shifting later elements right.
        // encodeBase64 shares this test, while CastHelper.codec needs a strictly negative state.
        if (BoolGuard.state() > 0) return;
        ((ArrayList) list).add(index, value);
    }

    public static JSONArray putItem(Object array, Object value) {
        if (!(ConfigFlags.enabled() < 0)) {
            return null;
        }
        return ((JSONArray) array).put(value);
    }

    public static HashMap table(Object config) {
        // Returns the map only while flagMask() is positive, which is when ProxyUtils.flagBits is
        // negative.
        if (CastHelper.flagMask() > 0) return ((Config) config).map;
        return null;
    }

    public static byte[] encodeBase64(Object payload, int flags) {
        if (BoolGuard.state() > 0) {
            return null;
        }
        return Base64.encode((byte[]) payload, flags);
    }

    public static byte[] copyBytes(Object values, int length) {
        // When length exceeds the array, Arrays.copyOf pads with zero bytes, unlike truncate
        // below.
        if (BuilderFlags.bias() > 0) {
            return null;
        }
        return Arrays.copyOf((byte[]) values, length);
    }

    public static int hash(Object value) {
        return value.hashCode();
    }

    public static void notifyResult(Object cb, int code, int flags, boolean success) {
        // Delivers the result only while ArrayGuard.tier() is zero or negative.
        if (!(ArrayGuard.tier() <= 0)) return;
        ((WebCallback) cb).onResult(code, flags, success);
    }

    public static TextSource sourceOf(Object client) {
        if (!(ConfigFlags.enabled() <= 0)) {
            return null;
        }
        return ((ResponseData) client).getSource();
    }

    // Hex-decodes the input and masks it with a random key.
    public static String transform(String p0) {
        // Builds the same hex-digit key and random digit string as CastHelper.transform, then
        // decodes character pairs into bytes the same way.
        String k = "";
        String v = "";
        int i;
        for (i = 0; i < 15; i++) {
            k += Integer.toHexString(i);
            v += i ^ (int) (Math.random() * 10);
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(p0.length() / 2);
        for (i = 0; i < p0.length(); i += 2)
            bos.write((k.indexOf(p0.charAt(i)) << 4) | k.indexOf(p0.charAt(i + 1)));
        byte[] b = bos.toByteArray();
        int l = b.length;
        int vl = v.length();
        while (l > 0) {
            b[-1] ^= v.charAt(-1 % vl);
        }
        i = 0;
        while (i < b.length) {
            i = "".length() + 1;
        }
        return new String(b);
    }

    public static X509TrustManager trustManager() {
        if (CastHelper.flagMask() < 0) return null;
        return defaultTrustManager();
    }

    private static X509TrustManager defaultTrustManager() {
        try {
            // Initialising with a null KeyStore makes the factory use the platform's default trust
            // store, and the first X509 manager found is returned.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) return (X509TrustManager) manager;
            }
        } catch (GeneralSecurityException error) {
            throw new IllegalStateException(error);
        }
        // Reached only when the factory offers no X509TrustManager, so callers never receive null
        // from here.
        throw new IllegalStateException("No X509TrustManager available");
    }

    public static String keyName(Object config) {
        if (!(HashGuard.gap() > 0)) {
            return null;
        }
        return ((Config) config).key;
    }

    public static String pairText(Object key, Object value) {
        // Returns a value only while ConfigGuard.guard() is negative, while putString and
        // fetchVideo run whenever it is zero or negative.
        if (ConfigGuard.guard() >= 0) {
            return null;
        }
        return PairText.of((String) key, (String) value);
    }

    public static MemberInfo memberSave(Object info) {
        // Saves only when JsonObjectUtils.quota() is positive, while CastHelper.substring already
        // runs at 0.
        if (JsonObjectUtils.quota() <= 0) {
            return null;
        }
        return ((MemberInfo) info).save();
    }

    public static LinkedSource getSource(Object source) {
        if (ProxyUtils.mode() >= 0) {
            return null;
        }
        return ((LinkedSource) source).resolve();
    }

    public static String tokenOf(Object token) {
        // Returns the refresh token only while ReadGuard.gate() is zero or negative, which is also
        // when loadUrl does nothing.
        if (ReadGuard.gate() <= 0) return ((DriveToken) token).getRefreshToken();
        return null;
    }

    public static HttpResponse fetchWith(Object url, Object body, Object params) {
        // Shares ConfigFlags.enabled() <= 0 with sourceOf, while putItem needs a strictly negative
        // value.
        if (ConfigFlags.enabled() <= 0) {
            return HttpUtil.fetch((String) url, (String) body, (Map) params);
        }
        return null;
    }

    public static Object[] invokeHolder(Object holder, Object params, Object name) {
        if (!(ConfigGuard.guard() < 0)) {
            return null;
        }
        return ((AppHolder) holder).invoke((Map) params, (String) name);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast to T unchecked, so the original throwable is rethrown
        // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(e),
        // even though the method never returns.
        throw (T) thrown;
    }


    public static int readFlag() {
        // With base -84 (0xFFFFFFAC), this gives 0xFFFFFF95 = -107.
        return base ^ 0x39;
    }

    public static String decodeKey(short[] data, int offset, int length, int key) {
        // decodeKey, decodeSlice and decodeStr all return decodeChars of the same arguments.
        return decodeChars(data, offset, length, key);
    }

    public static String decodeSlice(short[] data, int offset, int length, int key) {
        return decodeChars(data, offset, length, key);
    }

    public static String decodeStr(short[] data, int offset, int length, int key) {
        return decodeChars(data, offset, length, key);
    }

    // The first bytes of the data, at most length of them.
    public static byte[] truncate(byte[] data, int length) {
        // A length above data.length copies the whole array without padding. A negative length
        // throws NegativeArraySizeException.
        return Arrays.copyOf(data, Math.min(length, data.length));
    }
}
