/*
 * Finds a local port by probing a range of candidates, builds request URLs on that port, and
 * routes proxy requests to handlers by a type parameter. The static port field is the shared
 * state: drivePort and getUrl write it after a successful probe, getPort reads it, and every URL
 * builder appends that reading. proxy and proxyDrive map the type to an index with a hash switch
 * confirmed by a full comparison, then call the matching handler, which returns a status,
 * content-type and stream triple, or null for an unknown type. Most literal text is decoded from
 * slices of the shorts table, each slice given by an offset, a length and a key.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.parser.WebJsonUtils;
import com.github.ralmelia.parser.CastHelper;
import com.github.ralmelia.parser.PlatformHelper;
import com.github.ralmelia.parser.CommonUtils;
import com.github.ralmelia.spider.merge.ArrayDecoderA;
import com.github.ralmelia.spider.merge.HolderFlags;
import com.github.ralmelia.spider.merge.ArrayDecoderB;
import com.github.ralmelia.spider.merge.JsonObjectUtils;
import com.github.ralmelia.spider.merge.CheckerFlags;
import com.github.ralmelia.spider.merge.BoolGuard;
import com.github.ralmelia.spider.merge.ArrayDecoderC;
import com.github.ralmelia.spider.merge.ConfigGuard;
import com.github.ralmelia.spider.merge.PatternCompiler;
import com.github.ralmelia.spider.merge.ConfigUtils;
import com.github.ralmelia.spider.merge.HashGuard;
import com.github.ralmelia.spider.merge.ArrayGuard;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

public class Proxy extends Spider {

    /**
     * Holds -1 until a probe succeeds and keeps its old value when no candidate matches, so URL
     * builders called before any probe append -1.
     */
    private static int port = -1;
    /**
     * The calls read consecutive slices (offset 0 for 17 entries, then 17 for 15, then 32 for 2,
     * and so on), so inserting or removing entries shifts every later slice and breaks all
     * decoding after that point.
     */
    private static final short[] shorts = {2559, 2531, 2531, 2535, 2477, 2488, 2488, 2470, 2469, 2464, 2489, 2471, 2489, 2471, 2489, 2470, 2477, 3080, 3159, 3157, 3144, 3167, 3166, 3096, 3139, 3144, 3098, 3139, 3157, 3150, 3153, 3138, 1199, 1195, 2706, 2747, 2721, 2746, 2736, 2804, 2744, 2747, 2743, 2741, 2744, 2804, 2727, 2737, 2726, 2722, 2737, 2726, 2804, 2724, 2747, 2726, 2720, 2804, 2134, 2122, 2122, 2126, 2052, 2065, 2065, 2063, 2060, 2057, 2064, 2062, 2064, 2062, 2064, 2063, 2052, 1518, 1933, 2002, 2000, 1997, 2010, 2011, 1536, 1627, 1616, 1538, 1925, 2007, 2010, 2003, 1990, 1950, 1936, 1939, 1937, 1154, 1241, 1234, 1152, 2100, 2150, 2155, 2146, 2167, 2095, 2081, 2082, 2080, 3106, 3134, 3134, 3130, 3184, 3173, 3173, 3195, 3192, 3197, 3172, 3194, 3172, 3194, 3172, 3195, 3184, 886, 809, 811, 822, 801, 800, 870, 829, 822, 868, 826, 818, 2958, 2954, 3176, 3137, 3163, 3136, 3146, 3086, 3138, 3137, 3149, 3151, 3138, 3086, 3165, 3147, 3164, 3160, 3147, 3164, 3086, 3166, 3137, 3164, 3162, 3086, 1286, 1369, 1371, 1350, 1361, 1360, 2219, 2208, 417, 421, 433, 418, 443, 2823, 2816, 2846, 2843, 2842, -28656, 20567, 28945, 1422, 1488, 1430, 1499, 1697, 1706, 1711, 1706, 1671, 1674, 1679, 3178, 3170, 2273, 2295, 492, 500, 508, 508, 479, 506, 501, 470, 494, 1975, 1957, 1954, 1956, 1953, 1974, 2194, 2230, 2215, 2203, 2234, 2226, 2224, 2751, 2715, 2698, 2725, 2711, 2704, 2683, 2673, 2684, 2682, 1591, 1574, 1595, 1591, 1644, 1587, 1583, 1570, 1578, 1581, 1656, 1635, 1568, 1579, 1570, 1585, 1584, 1574, 1591, 1662, 1590, 1591, 1573, 1646, 1659, 1421, 1418, 1428, 912, 925, 921, 924, 925, 906, 907, 1595, 1874, 2215, 2235, 2235, 2239, 1700, 1700, 1700, 2429, 2600, 2638, 2643, 2655, 2630, 2616, 2654, 2561, 2734, 2760, 2773, 2777, 2720, 2773, 2720, 2782, 2777, 2783, 2760, 2764, 2752, 2720, 2756, 2755, 2763, 2743, 2781, 2783, 2754, 2762, 2783, 2764, 2752, 2720, 2756, 2761, 2736, 2748, 2721, 2767, 2764, 2755, 2761, 2778, 2756, 2761, 2777, 2757, 2736, 2748, 2749, 2749, 2749, 2749, 2749, 2749, 2695, 1887, 768, 791, 791, 778, 791, 2059, 2063, 2973, 2972, 2958, 3045, 3056, 2338, 2345, 2704, 2708, 2688, 2707, 2698, 2627, 2645, 2638, 2641, 2626, 1353, 1348, 1345, 1448, 1470, 2084, 2101, 2088, 2084, 2175, 2080, 2108, 2097, 2105, 2110, 2155, 2160, 2099, 2104, 2097, 2082, 2083, 2101, 2084, 2157, 2085, 2084, 2102, 2173, 2152, 1935, 1931, 1928, 1929, 1947, 2032, 2021};

    public Proxy() {
        // A negative flag skips the body; otherwise the decoded text must parse as a long, or
        // Long.parseLong throws NumberFormatException from the constructor.
        if (ConfigGuard.readFlag() < 0) return;
        long id = Long.parseLong(ConfigGuard.decodeText("lxx7X9pgg7gUQIMBwBrdaworbB"));
        System.out.println(id);
    }

    /**
     * Probes ports from 6677 up to 6999 and keeps the first that passes the check; if none passes,
     * the stored port stays unchanged.
     */
    public static void drivePort() {
        int startPort = 6677;
        int endPort = 7000;
        int validPort = getPort();
        // The end bound is exclusive, so a stored 6680 returns at once, while 7000, -1, or the 0
        // that getPort gives under a positive flag all cause a fresh probe.
        if (validPort >= startPort && validPort < endPort) return;
        // probe each candidate port until one answers as expected
        for (int i = startPort; i < endPort; i++) {
            StringBuilder url = new StringBuilder();
            PatternCompiler.append(url, QuerySupport.decodeSlice(getShorts(), 0, 17, 2455));
            DateTextBuilder.appendInt(url, i);
            PatternCompiler.append(url, ArrayDecoderC.decodeSlice(getShorts(), 17, 15, 3111));
            // A candidate counts only when the digest of its built URL equals a two-entry decoded
            // slice; any other result moves on to the next port.
            if (!CheckerFlags.isSame(HashGuard.digest(BoolGuard.toText(url), null, null, null), KeyConstants.decodeSlice(getShorts(), 32, 2, 1216))) continue;
            StringBuilder message = new StringBuilder();
            PatternCompiler.append(message, WebJsonUtils.decodeSlice(getShorts(), 34, 24, 2772));
            DateTextBuilder.appendInt(message, i);
            debugLog(BoolGuard.toText(message));
            // Storing the port before returning makes getPort and the URL builders use it from
            // then on; returning here stops at the first match, so lower ports win.
            Proxy.port = i;
            return;
        }
    }

    public static String getOwnProxyUrl() {
        return BuilderFlags.readDefault(null);
    }

    /**
     * Both branches start from the same 17-entry base plus the current port, so the result
     * reflects whatever getPort returns at call time, which is -1 if no probe has succeeded.
     */
    public static String getOwnProxyUrl(String urlPart) {
        // Runs before any text is decoded on every call, including the null branch.
        ByteOps.prepare();
        String url = HashGuard.decodeSlice(getShorts(), 58, 17, 2110);
        if (urlPart == null) {
            StringBuilder builder = CommonUtils.newBuilder(url);
            DateTextBuilder.appendInt(builder, getPort());
            // With no urlPart, a fixed six-entry tail from offset 76 ends the URL.
            PatternCompiler.append(builder, ArrayGuard.decodeSlice(getShorts(), 76, 6, 1954));
            return BoolGuard.toText(builder);
        } else {
            StringBuilder builder = CommonUtils.newBuilder(url);
            DateTextBuilder.appendInt(builder, getPort());
            // The one-entry slice at offset 75 sits between the base (58 to 74) and the fixed tail
            // (76 to 81) and separates the port from the caller's urlPart.
            PatternCompiler.append(builder, ByteOps.decodeSlice(getShorts(), 75, 1, 1473));
            // urlPart is appended exactly as given, with no encoding applied here.
            PatternCompiler.append(builder, urlPart);
            return BoolGuard.toText(builder);
        }
    }

    /**
     * Places urlPart between a four-entry and a nine-entry decoded piece, after the base text from
     * BuilderFlags.readUrl; urlPart is not encoded.
     */
    public static String getOwnRedirectUrl(String urlPart) {
        StringBuilder url = new StringBuilder();
        PatternCompiler.append(url, BuilderFlags.readUrl());
        PatternCompiler.append(url, BuilderFlags.decodeSlice(getShorts(), 82, 4, 1599));
        PatternCompiler.append(url, urlPart);
        PatternCompiler.append(url, KeyConstants.decodeSlice(getShorts(), 86, 9, 1955));
        return BoolGuard.toText(url);
    }

    /**
     * Same shape as getOwnRedirectUrl, but the base comes from HashGuard.readDefault and the
     * pieces come from offsets 95 and 99.
     */
    public static String getRedirectUrl(String actionPath) {
        StringBuilder url = new StringBuilder();
        PatternCompiler.append(url, HashGuard.readDefault());
        PatternCompiler.append(url, HashGuard.decodeSlice(getShorts(), 95, 4, 1213));
        PatternCompiler.append(url, actionPath);
        PatternCompiler.append(url, CastHelper.decodeSlice(getShorts(), 99, 9, 2066));
        return BoolGuard.toText(url);
    }

    public static short[] getShorts() {

        // Under a positive PlatformHelper flag this returns null, and every decodeSlice call in
        // the class then receives null instead of the table.
        return PlatformHelper.readFlag() <= 0 ? shorts : null;
    }

    public static int getPort() {
        // Returns 0 instead of the stored port whenever the HolderFlags flag is positive, which
        // also makes drivePort and getUrl probe again.
        return HolderFlags.readFlag() <= 0 ? port : 0;
    }

    /**
     * Any stored port of 9978 or above is used without probing; there is no upper bound in that
     * check.
     */
    public static String getUrl() {
        int validPort = getPort();
        String ownUrl = QuerySupport.decodeSlice(getShorts(), 108, 17, 3146);
        // A port set by drivePort lies in 6677 to 6999, below this threshold, so calling getUrl
        // afterwards probes again and may overwrite the shared port.
        if (validPort >= 9978) {
            StringBuilder url = CommonUtils.newBuilder(ownUrl);
            DateTextBuilder.appendInt(url, getPort());
            PatternCompiler.append(url, ArrayDecoderB.decodeSlice(getShorts(), 163, 6, 1321));
            return BoolGuard.toText(url);
        }
        // Probes 9978 through 9999, a different range from drivePort and with its own decoded
        // suffix and expected value.
        for (int i = 9978; i < 10000; i++) {
            StringBuilder url = new StringBuilder();
            PatternCompiler.append(url, ownUrl);
            DateTextBuilder.appendInt(url, i);
            PatternCompiler.append(url, ByteOps.decodeSlice(getShorts(), 125, 12, 857));
            if (!CheckerFlags.isSame(HashGuard.digest(BoolGuard.toText(url), null, null, null), Encoder.decodeSlice(getShorts(), 137, 2, 3041))) continue;
            StringBuilder message = new StringBuilder();
            PatternCompiler.append(message, WebJsonUtils.decodeSlice(getShorts(), 139, 24, 3118));
            DateTextBuilder.appendInt(message, i);
            debugLog(BoolGuard.toText(message));
            Proxy.port = i;
            // break instead of return so the URL is built by the shared code after the loop; if no
            // port matched, that code uses the old value, for example -1.
            break;
        }
        StringBuilder url = CommonUtils.newBuilder(ownUrl);
        DateTextBuilder.appendInt(url, getPort());
        PatternCompiler.append(url, ArrayDecoderB.decodeSlice(getShorts(), 163, 6, 1321));
        return BoolGuard.toText(url);
    }

    public static Object[] proxy(Map<String, String> params) {
        // The type parameter is read under a two-entry decoded key and passed to HashGuard.verify
        // before any dispatch.
        String type = (String) DateTextBuilder.getParam(params, JsonObjectUtils.decodeSlice(getShorts(), 169, 2, 2255));
        HashGuard.verify(type);
        // match the request type by its hash first, then confirm with a full comparison
        int index;
        // A hash match alone is not enough: each case also compares the full text, so a different
        // string with the same hash gets index -1 and a null result.
        switch (FeatureOps.hash(type)) {
            case -1989891208:
                index = CheckerFlags.isSame(type, FeatureOps.decodeSlice(getShorts(), 221, 6, 2802)) ? 0 : -1;
                break;
            case -1557650881:
                index = CheckerFlags.isSame(type, BoolGuard.decodeSlice(getShorts(), 214, 7, 2271)) ? 1 : -1;
                break;
            case -791803963:
                index = CheckerFlags.isSame(type, JsonObjectUtils.decodeSlice(getShorts(), 208, 6, 1984)) ? 2 : -1;
                break;
            case -222098879:
                index = CheckerFlags.isSame(type, FormatOps.decodeSlice(getShorts(), 199, 9, 411)) ? 3 : -1;
                break;
            case 2702:
                index = CheckerFlags.isSame(type, CastHelper.decodeSlice(getShorts(), 197, 2, 2228)) ? 4 : -1;
                break;
            case 3176:
                index = CheckerFlags.isSame(type, ByteOps.decodeSlice(getShorts(), 195, 2, 3081)) ? 5 : -1;
                break;
            case 96670:
                index = CheckerFlags.isSame(type, ConfigUtils.decodeSlice(getShorts(), 192, 3, 1766)) ? 6 : -1;
                break;
            case 3023876:
                index = CheckerFlags.isSame(type, PlatformHelper.decodeSlice(getShorts(), 188, 4, 1731)) ? 7 : -1;
                break;
            case 3299913:
                index = CheckerFlags.isSame(type, FormatOps.decodeSlice(getShorts(), 184, 4, 1507)) ? 8 : -1;
                break;
            case 38483631:
                index = CheckerFlags.isSame(type, KeyConstants.decodeSlice(getShorts(), 181, 3, 2429)) ? 9 : -1;
                break;
            case 100358090:
                index = CheckerFlags.isSame(type, BoolGuard.decodeSlice(getShorts(), 176, 5, 2926)) ? 10 : -1;
                break;
            case 107940278:
                index = CheckerFlags.isSame(type, ArrayDecoderA.decodeSlice(getShorts(), 171, 5, 464)) ? 11 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // Both parameter keys and the content type are decoded on every call, whatever the index,
        // though only some cases use them.
        String firstParamKey = SliceDecoder.decodeSlice(getShorts(), 227, 4, 2589);
        String contentType = ArrayGuard.decodeSlice(getShorts(), 231, 25, 1603);
        String secondParamKey = ArrayDecoderA.decodeSlice(getShorts(), 256, 3, 1528);
        Object[] result;
        switch (index) {
            case 0:
                // Cases 0 and 1 take the same two parameters in the same order and differ only in
                // the handler called.
                result = LinkHandler.handle((String) DateTextBuilder.getParam(params, firstParamKey),
                        (String) DateTextBuilder.getParam(params, secondParamKey));
                break;
            case 1:
                result = ArrayDecoderA.handle((String) DateTextBuilder.getParam(params, firstParamKey),
                        (String) DateTextBuilder.getParam(params, secondParamKey));
                break;
            case 2:
                result = Encoder.build(params);
                break;
            case 3:
                result = ByteOps.defaultArgs();
                break;
            case 4:
                result = PlatformHelper.proxyParams(params);
                break;
            case 5:
                // Returns a fixed body: two decoded slices go through BuilderFlags.decodeBytes and
                // the bytes are wrapped in a ByteArrayInputStream, with the status from
                // JsonKeys.getCode(200).
                result = new Object[]{JsonKeys.getCode(200), contentType, new ByteArrayInputStream(BuilderFlags.decodeBytes(FormatOps.decodeSlice(getShorts(), 339, 2, 2148),
                        ArrayGuard.decodeSlice(getShorts(), 341, 5, 3016)))};
                break;
            case 6:
                result = BoolGuard.handle(params);
                break;
            case 7:
                result = DateTextBuilder.handle(params);
                break;
            case 8: {
                // The target URL comes from the second parameter key and is decoded by
                // KeyConstants.decode before use.
                String url = KeyConstants.decode((String) DateTextBuilder.getParam(params, secondParamKey));
                String base64 = (String) DateTextBuilder.getParam(params, ArrayDecoderA.decodeSlice(getShorts(), 259, 7, 1016));
                HashMap<String, String> headers = null;
                // Headers stay null when the optional parameter is empty; otherwise its text is
                // turned into bytes with FeatureOps.toBytes and made a String with the platform
                // default charset.
                if (!JsonObjectUtils.isEmpty(base64)) {
                    headers = new HashMap<>();
                    for (String header : FeatureOps.split(new String(FeatureOps.toBytes(base64, 2)), JsonObjectUtils.decodeSlice(getShorts(), 266, 1, 1536))) {
                        String[] split = FeatureOps.split(header, FormatOps.decodeSlice(getShorts(), 267, 1, 1896));
                        // Only entries that split into exactly two parts are kept, so an entry
                        // with no separator or with three pieces is silently dropped; keys and
                        // values are each decoded before being stored.
                        if (split.length == 2) {
                            Encoder.put(headers, KeyConstants.decode(split[0]), KeyConstants.decode(split[1]));
                        }
                    }
                }
                String prefix = CommonUtils.decodeSlice(getShorts(), 268, 4, 2255);
                // The target substring is replaced only when the URL passes the prefix check and
                // also contains it.
                if (HashGuard.isEqual(url, prefix)) {
                    String target = BoolGuard.decodeSlice(getShorts(), 272, 3, 1678);
                    boolean contain = QuerySupport.containsText(url, target);
                    if (contain) {
                        url = ArrayDecoderC.replace(url, target, WebJsonUtils.decodeSlice(getShorts(), 275, 1, 2395));
                    }
                }
                String content = FeatureOps.replaceParams(url, headers);
                Integer code = JsonKeys.getCode(200);
                byte[] bytes;
                // The content decides the body: a fixed five-entry text when BoolChecks.isValid
                // holds, the content wrapped between two fixed pieces and a closing one when it
                // passes the prefix check, or the raw content otherwise.
                if (BoolChecks.isValid(content)) {
                    bytes = ByteOps.toBytes(BuilderFlags.decodeSlice(getShorts(), 334, 5, 869));
                } else if (HashGuard.isEqual(content, prefix)) {
                    StringBuilder builder = new StringBuilder();
                    PatternCompiler.append(builder, QuerySupport.decodeSlice(getShorts(), 276, 8, 2571));
                    PatternCompiler.append(builder, CheckerFlags.decodeSlice(getShorts(), 284, 49, 2701));
                    PatternCompiler.append(builder, content);
                    PatternCompiler.append(builder, ConfigUtils.decodeSlice(getShorts(), 333, 1, 1877));
                    bytes = ByteOps.toBytes(BoolGuard.toText(builder));
                } else {
                    bytes = ByteOps.toBytes(content);
                }
                // Returns directly with status 200 and the shared content type instead of going
                // through result like the other cases.
                return new Object[]{code, contentType, new ByteArrayInputStream(bytes)};
            }
            case 9:
                result = BoolChecks.handle(params);
                break;
            case 10:
                result = CommonUtils.proxyInputOrNull();
                break;
            case 11:
                result = HolderFlags.handle(params);
                break;
            default:
                // Unknown or unconfirmed types give null, so callers must handle a null array.
                result = null;
                break;
        }
        return result;
    }

    /**
     * A smaller dispatcher of four types; three use the same hash constants as proxy (2702, 96670,
     * 107940278) and route to the same handlers, PlatformHelper.proxyParams, BoolGuard.handle and
     * HolderFlags.handle.
     */
    public static Object[] proxyDrive(Map<String, String> params) {
        String type = (String) DateTextBuilder.getParam(params, ConfigUtils.decodeSlice(getShorts(), 346, 2, 2374));
        HashGuard.verify(type);
        int index;
        switch (FeatureOps.hash(type)) {
            case 2702:
                index = CheckerFlags.isSame(type, KeyConstants.decodeSlice(getShorts(), 361, 2, 1533)) ? 0 : -1;
                break;
            case 96670:
                index = CheckerFlags.isSame(type, ConfigUtils.decodeSlice(getShorts(), 358, 3, 1320)) ? 1 : -1;
                break;
            case 95852938:
                index = CheckerFlags.isSame(type, BuilderFlags.decodeSlice(getShorts(), 353, 5, 2599)) ? 2 : -1;
                break;
            case 107940278:
                index = CheckerFlags.isSame(type, ConfigGuard.decodeSlice(getShorts(), 348, 5, 2785)) ? 3 : -1;
                break;
            default:
                index = -1;
                break;
        }
        Object[] result;
        switch (index) {
            case 0:
                result = PlatformHelper.proxyParams(params);
                break;
            case 1:
                result = BoolGuard.handle(params);
                break;
            case 2:
                // Unlike case 5 in proxy, this fixed response decodes its own content type from
                // offset 363 rather than a shared variable.
                result = new Object[]{JsonKeys.getCode(200), ArrayDecoderC.decodeSlice(getShorts(), 363, 25, 2128), new ByteArrayInputStream(BuilderFlags.decodeBytes(ArrayGuard.decodeSlice(getShorts(), 388, 2, 2016),
                        ConfigUtils.decodeSlice(getShorts(), 390, 5, 2013)))};
                break;
            case 3:
                result = HolderFlags.handle(params);
                break;
            default:
                result = null;
                break;
        }
        return result;
    }

    public static void debugLog(Object content) {
        // The cast needs a String argument, or it throws ClassCastException; logging happens only
        // under a negative HolderFlags flag, the same flag that decides getPort.
        if (HolderFlags.readFlag() < 0) SpiderDebug.log((String) content);
        // A non-negative code returns here; otherwise the decoded text must parse as a long, or
        // Long.valueOf throws NumberFormatException.
        if (BuilderFlags.readCode() < 0) return;
        Long id = Long.valueOf(HashGuard.decodeText("6raPWlBCrOvfFEw69HctxXxuZ1cm"));
        System.out.println(id);
    }
}
