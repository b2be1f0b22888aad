/*
 * Scrapes one video website for the Spider host, serving the home listing, category pages, a
 * detail page with its play lists, keyword search and player-address resolution. Every selector,
 * URL template, JSON key and pattern comes from STRING_TABLE through decode helpers that take an
 * offset, a length and a key. Every request address starts with parsedSite, which init may replace
 * from its JSON message, so init should run before the content methods. playerContent chains
 * blocking fetches through fetchSync, whose callback writes the page body into the shared referer
 * field and releases loadLatch. Each step reads that field and then clears it.
 */
package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.parser.ProxyUtils;
import com.github.ralmelia.parser.WebJsonUtils;
import com.github.ralmelia.parser.CastHelper;
import com.github.ralmelia.parser.PlatformHelper;
import com.github.ralmelia.parser.CommonUtils;
import com.github.ralmelia.spider.merge.JsonBuilder;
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
import com.github.ralmelia.spider.merge.DebugFlags;
import com.github.ralmelia.spider.merge.ReadGuard;
import com.github.ralmelia.spider.merge.ArrayGuard;
import com.github.ralmelia.spider.merge.FetchTask;
import com.github.ralmelia.spider.merge.MediaItem;
import com.github.ralmelia.spider.merge.TypeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Each static accessor below takes the instance as Object, casts it, and returns the requested
 * field only when its guard comparison passes, otherwise null.
 */
public class Nmyswv extends Spider {

    // encoded string table, read through the decode helpers by offset and length
    private static final short[] STRING_TABLE = {528, 524, 524, 520, 523, 578, 599, 599, 526, 529, 520, 598, 527, 527, 543,
            514, 598, 539, 534, 578, 589, 586, 584, 584, 599, 1826, 1792, 1813, 1798, 1795, 1795, 1806, 1856, 1882,
            1857, 1887, 1871, 1863, 1798, 1855, 1799, 1792, 1793, 1802, 1876, 1871, 1836, 1855, 1850, 1871, 1798, 1855,
            1799, 1792, 1793, 1802, 1871, 1824, 1852, 1871, 1886, 1880, 1840, 1883, 1871, 1795, 1798, 1796, 1802, 1871,
            1826, 1806, 1804, 1871, 1824, 1852, 1871, 1847, 1862, 1871, 1838, 1823, 1823, 1795, 1802, 1848, 1802, 1805,
            1828, 1798, 1819, 1856, 1881, 1887, 1882, 1857, 1886, 1857, 1886, 1882, 1871, 1863, 1828, 1831, 1851, 1826,
            1827, 1859, 1871, 1795, 1798, 1796, 1802, 1871, 1832, 1802, 1804, 1796, 1792, 1862, 1871, 1836, 1821, 1798,
            1824, 1852, 1856, 1886, 1885, 1882, 1857, 1887, 1857, 1881, 1883, 1885, 1885, 1857, 1882, 1886, 1871, 1826,
            1792, 1805, 1798, 1795, 1802, 1856, 1886, 1882, 1834, 1886, 1883, 1879, 1871, 1852, 1806, 1801, 1806, 1821,
            1798, 1856, 1881, 1887, 1883, 1857, 1886, 2929, 2940, 2913, 2935, 2934, 2913, 2862, 2865, 2851, 2865, 2867,
            2912, 2913, 2928, 2862, 2865, 2875, 2877, 2873, 2860, 2874, 2865, 1087, 1056, 1069, 1068, 1062, 1129, 1082,
            1083, 1066, 1140, 1131, 1121, 1127, 1123, 1142, 1120, 1131, 2745, 2719, 2697, 2718, 2753, 2733, 2699, 2697,
            2690, 2712, 2308, 2315, 2310, 2324, 2324, 2298, 2278, 2274, 2289, 1154, 1169, 1158, 1154, 898, 921, 1148,
            1121, 1132, 2916, 2877, 2852, 2863, 2918, 2855, 2850, 2872, 2879, 2918, 2850, 2863, 2918, 2926, 2872, 2918,
            2875, 2860, 2918, 2926, 2872, 2918, 2852, 2873, 2863, 2862, 2873, 2918, 2918, 2857, 2866, 2918, 2926, 2872,
            2918, 2856, 2855, 2858, 2872, 2872, 2918, 2939, 2918, 2866, 2862, 2858, 2873, 2918, 2926, 2872, 2918, 2855,
            2862, 2879, 2879, 2862, 2873, 2918, 2918, 2858, 2873, 2862, 2858, 2918, 2926, 2872, 2918, 2855, 2858, 2853,
            2860, 2918, 2917, 2851, 2879, 2854, 2855, 2177, 2245, 2248, 2263, 2191, 2246, 2253, 2254, 2243, 2240, 2253,
            2289, 2248, 2242, 2285, 2248, 2258, 2261, 2177, 2207, 2177, 2260, 2253, 2177, 2207, 2177, 2253, 2248, 279,
            342, 287, 283, 273, 2277, 2276, 2293, 629, 923, 897, 918, 917, 387, 414, 387, 411, 402, 1177, 1240, 1177,
            1159, 1177, 1247, 1238, 1239, 1229, 1177, 1565, 1540, 1551, 1588, 1538, 1551, 3172, 3197, 3190, 3149, 3196,
            3187, 3199, 3191, 1391, 1398, 1405, 1350, 1385, 1392, 1402, 3287, 3278, 3269, 3326, 3283, 3268, 3276, 3264,
            3283, 3274, 3282, 2962, 2563, 2650, 2580, 2577, 2571, 2572, 2650, 2626, 2595, 2563, 2650, 2574, 2583, 2588,
            2599, 2577, 2588, 2650, 2626, 2650, 2650, 2644, 2650, 2574, 2583, 2588, 2599, 2582, 2585, 2581, 2589, 2650,
            2626, 2650, 2650, 2644, 2650, 2574, 2583, 2588, 2599, 2568, 2577, 2587, 2650, 2626, 2650, 2650, 2644, 2650,
            2574, 2583, 2588, 2599, 2568, 2580, 2585, 2561, 2599, 2590, 2570, 2583, 2581, 2650, 2626, 2650, 2604, 2583,
            2579, 2589, 2582, 2650, 2644, 2650, 2574, 2583, 2588, 2599, 2568, 2580, 2585, 2561, 2599, 2573, 2570, 2580,
            2650, 2626, 2650, 24859, 30783, 2652, 2576, 2572, 2572, 2568, 2650, 2565, 2597, 2565, 1675, 1752, 1742,
            1736, 1759, 1730, 1732, 1733, 1669, 1755, 1738, 1740, 1742, 1670, 1731, 1743, 1675, 1685, 1675, 1738, 3254,
            3243, 3254, 3246, 3239, 3297, 3250, 3236, 3234, 3253, 3240, 3246, 3247, 3311, 3249, 3232, 3238, 3236, 3308,
            3241, 3237, 3297, 3240, 3244, 3238, 2019, 2018, 2035, 1133, 1150, 1144, 1125, 1135, 1120, 1129, 1058, 1128,
            1129, 1144, 1133, 1125, 1120, 1057, 1135, 1123, 1122, 1068, 1148, 3290, 3287, 3272, 3216, 3292, 3282, 3281,
            3293, 3285, 3297, 3285, 3275, 3216, 3293, 3282, 3291, 3295, 3276, 3230, 3200, 3230, 3290, 3287, 3272, 3216,
            3277, 3281, 3271, 3292, 3281, 3270, 3230, 3200, 3230, 3286, 3212, 3230, 3200, 3230, 3277, 3278, 3295, 3280,
            1223, 1226, 1237, 1165, 1229, 1238, 1230, 1263, 1226, 1232, 1239, 28223, 28588, 29741, -30851, 29778, 23690,
            3167, 3167, 3082, 3091, 3167, 3137, 3167, 3091, 3094, 3167, 3137, 3167, 3102, 3213, 2863, 2869, 2850, 2849,
            -1521, -1507, 612, -1970, 477, 498, 426, -27571, -32463, 3184, 2703, 2782, 2779, 2780, 2775, 2691, 532, 581,
            576, 583, 588, 539, 3121, 3168, 3173, 3170, 3177, 3135, 2047, 2047, 2047, 3011, 30284, 23560, 3013, 31941,
            -32714, 23447, 1055, 31680, -30906, 2413, 24104, 25515, 1285, 1288, 1303, 1359, 1286, 1293, 1294, 1283,
            1280, 1293, 1329, 1288, 1282, 1325, 1288, 1298, 1301, 1345, 1293, 1288, 2049, 2049, 2112, 2049, 2120, 2124,
            2118, 567, 566, 551, 1366, 1366, 1303, 1610, 1616, 1607, 1604, 3297, 3324, 3297, 3321, 3312, 1283, 1305,
            1284, 1301, 1317, 1282, 1308, 1535, 1441, 1511, 1450, 1339, 1309, 1291, 1308, 1347, 1327, 1289, 1291, 1280,
            1306, 2458, 2477, 2478, 2477, 2490, 2477, 2490, 3054, 3068, 2993, 2997, 3004, 1096, 1038, 1033, 1027, 1026,
            1055, 1097, 1047, 1039, 1047, 1112, 1034, 1114, 1041, 1032, 1027, 1098, 1044, 1026, 1030, 1045, 1028, 1039,
            1089, 1040, 1027, 1114, 3253, 3244, 3310, 3253, 3244, 3216, 3241, 3235, 3220, 3256, 3252, 3296, 3326, 3296,
            3244, 3241, 857, 852, 843, 787, 841, 837, 841, 885, 856, 852, 858, 853, 841, 797, 771, 797, 846, 845, 860,
            851, 2583, 2579, 2585, 1509, 1508, 1525, 1112, 1109, 1098, 1042, 1100, 1109, 1119, 1052, 1117, 394, 400,
            391, 388};

    /**
     * Replaced by a new latch with count one on every fetchSync call, and counted down by that
     * call's callback once the body has arrived.
     */
    public CountDownLatch loadLatch;

    /**
     * Filled by homeContent from JsonObjectUtils.filterConfig(); it stays null, or keeps its
     * previous value, when that text fails to parse as JSON.
     */
    private JSONObject siteConfig;

    /**
     * Raw message passed to init, kept so init can parse it as JSON through siteKeyOf.
     */
    private String siteKey;

    /**
     * Prefix of every page address; init replaces this decoded default only when the message JSON
     * holds the decoded key, because optString falls back to the current value.
     */
    private String parsedSite = Encoder.decode(shortTable(), 0, 25, 632);

    // page content of the last fetch
    String referer = ArrayDecoderC.refererText();

    /**
     * Sent as the value of the single header built by buildHeaders, and of the first header on
     * each player fetch.
     */
    private String baseUrl = ConfigFlags.decodeBase(shortTable(), 25, 142, 1903);

    /**
     * Pattern whose first group playerContent takes from a fetched page to find the next address
     * to load.
     */
    private String apiUrl = ByteOps.decodeUrl(PatternCompiler.decodeBytes(ProxyUtils.decodeApi(shortTable(), 167, 22, 2835)));

    /**
     * Second pattern, returned by siteConfigText and used for the last lookup in playerContent's
     * redirect chain.
     */
    private String host = ByteOps.decodeUrl(PatternCompiler.decodeBytes(CommonUtils.decodeHost(shortTable(), 189, 17, 1097)));

    public Nmyswv() {
        if (ConfigGuard.guardA() >= 0) {
            double parseDouble = Double.parseDouble(DateTextBuilder.literal("3UP"));
            System.out.println(parseDouble);
        }
    }

    // starts the request in the background and waits until its result has arrived
    private void fetchSync(String url, HashMap<String, String> headers) {
        // A fresh latch per call keeps an earlier countdown from releasing this wait; because the
        // callback reads the field when it runs, fetches on one instance must not overlap.
        loadLatch = new CountDownLatch(1);
        FetchCallback callback = new FetchCallback() {
            @Override
            public void onResponse(String response) {
                // The body is stored before countDown, so the thread returning from await sees it
                // through the latch's happens-before guarantee.
                referer = response;
                loadLatch.countDown();
            }
        };
        CastHelper.prepare();
        // The request runs on the task submitted here, and its result reaches this method only
        // through the callback above.
        DateTextBuilder.submit(new FetchTask(callback, headers, url, 1));
        // The wait happens only when ConfigFlags.isReady accepts the current referer text;
        // playerContent clears referer to the empty text before every fetch.
        boolean ready = ConfigFlags.isReady(refererOf(this));
        if (ready) {
            try {
                Encoder.awaitLatch(JsonObjectUtils.loadLatchOf(this));
            } catch (InterruptedException e) {
                DebugFlags.logError(ConfigUtils.currentError());
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Builds a new map on every call with one entry, a decoded header name mapped to baseUrl, so
     * callers can add to their copy without changing other requests.
     */
    private HashMap<String, String> buildHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        short[] table = shortTable();
        String hdrKey = VodFields.decode(table, 206, 10, 2796);
        String hdrValue = baseUrlOf(this);
        Encoder.putEntry(headers, hdrKey, hdrValue);
        return headers;
    }

    /**
     * Static bridge into fetchSync; a wrong argument type raises ClassCastException, and nothing
     * is fetched when the probe check fails.
     */
    public static void callFetchSync(Object obj, Object obj2, Object obj3) {
        if (JsonObjectUtils.probeA() >= 0) {
            ((Nmyswv) obj).fetchSync((String) obj2, (HashMap) obj3);
        }
    }

    /**
     * Despite its name, this returns the host pattern, which playerContent uses for its final
     * match.
     */
    public static String siteConfigText(Object obj) {
        if (ArrayDecoderA.flagA() < 0) {
            return ((Nmyswv) obj).host;
        }
        return null;
    }

    public static String baseUrlOf(Object obj) {
        if (CommonUtils.flagB() < 0) {
            return ((Nmyswv) obj).baseUrl;
        }
        return null;
    }

    /**
     * Gives each caller a new header map from buildHeaders; list, detail, search and player
     * results all send these headers.
     */
    public static HashMap headersOf(Object obj) {
        if (TextUtil.probe() <= 0) {
            return ((Nmyswv) obj).buildHeaders();
        }
        return null;
    }

    public static String refererOf(Object obj) {
        if (HtmlUtil.probe() >= 0) {
            return ((Nmyswv) obj).referer;
        }
        return null;
    }

    public static void logThrowable(Object obj) {
        if (ProxyUtils.flagE() <= 0) {
            SpiderDebug.log((Throwable) obj);
        }
        if (ConfigGuard.guardA() >= 0) {
            Double d = Double.valueOf(ArrayGuard.literalText("Bz3"));
            System.out.println(d);
        }
    }

    /**
     * The same array backs every decode call; when the guard fails, decoders receive null in its
     * place.
     */
    public static short[] shortTable() {
        if (ArrayDecoderA.flagA() < 0) {
            return Nmyswv.STRING_TABLE;
        }
        return null;
    }

    public static JSONObject siteConfigObject(Object obj) {
        if (ArrayDecoderC.flagF() < 0) {
            return ((Nmyswv) obj).siteConfig;
        }
        return null;
    }

    public static String apiUrlOf(Object obj) {
        if (PageUtil.probe() >= 0) {
            return ((Nmyswv) obj).apiUrl;
        }
        return null;
    }

    public static String siteKeyOf(Object obj) {
        if (ArrayDecoderC.flagF() < 0) {
            return ((Nmyswv) obj).siteKey;
        }
        return null;
    }

    public static String parsedSiteOf(Object obj) {
        if (WebJsonUtils.probe() <= 0) {
            return ((Nmyswv) obj).parsedSite;
        }
        return null;
    }

    /**
     * str is the default category id, and hashMap holds the caller's filters, which this method
     * changes by adding the empty text for each of the four missing keys. The page address is
     * parsedSite followed by a 77-character template formatted with tid, page and three filter
     * values.
     */
    public String categoryContent(String str, String page, boolean filter, HashMap<String, String> hashMap) {
        Object tid = str;
        JSONArray array = new JSONArray();
        // missing filter values default to the empty text
        String key1 = Encoder.decode(shortTable(), 216, 5, 2407);
        Object value1 = HolderFlags.getEntry(hashMap, key1);
        String empty = ArrayDecoderC.refererText();
        if (value1 == null) {
            Encoder.putEntry(hashMap, key1, empty);
        }
        String key2 = JsonObjectUtils.decode(shortTable(), 221, 4, 2179);
        Object value2 = HolderFlags.getEntry(hashMap, key2);
        if (value2 == null) {
            Encoder.putEntry(hashMap, key2, empty);
        }
        String key3 = CastHelper.decode(shortTable(), 225, 4, 1251);
        Object value3 = HolderFlags.getEntry(hashMap, key3);
        if (value3 == null) {
            Encoder.putEntry(hashMap, key3, empty);
        }
        String key4 = CommonUtils.decodeHost(shortTable(), 229, 2, 992);
        Object value4 = HolderFlags.getEntry(hashMap, key4);
        if (value4 == null) {
            Encoder.putEntry(hashMap, key4, empty);
        }
        String filter4 = (String) HolderFlags.getEntry(hashMap, key4);
        String filter2 = (String) HolderFlags.getEntry(hashMap, key2);
        // Only this third filter passes through ParseUtil.encode before it goes into the address;
        // the other two are inserted as stored.
        String filter3 = ParseUtil.encode((String) HolderFlags.getEntry(hashMap, key3));
        StringBuilder builder = new StringBuilder();
        PatternCompiler.append(builder, parsedSiteOf(this));
        String typeKey = IterUtil.decode(shortTable(), 231, 3, 1032);
        // When the filters carry this three-character key, its value replaces str as the category
        // id used in the address.
        if (TextUtil.containsKey(hashMap, typeKey)) {
            tid = HolderFlags.getEntry(hashMap, typeKey);
        }
        // The template receives exactly five arguments in this order: id, page, then the filters
        // stored under key4, key2 and key3.
        PatternCompiler.append(builder, CastHelper.format(PageUtil.decode(shortTable(), 234, 77, 2891),
                new Object[]{tid, page, filter4, filter2, filter3}));
        String url = BoolGuard.build(builder);
        JSONObject result = new JSONObject();
        // The request uses the shared headers; checkNotNull stops the method before selection if
        // parsing gave no document.
        Document doc = ParseUtil.parse(HashGuard.getString(url, null, null, headersOf(this)));
        HashGuard.checkNotNull(doc);
        Elements items = CastHelper.select(DateTextBuilder.decode(shortTable(), 311, 28, 2209), doc);
        Iterator iterator = HolderFlags.iterator(items);
        while (MiscUtil.hasNext(iterator)) {
            Element item = (Element) IterUtil.next(iterator);
            HashGuard.checkNotNull(item);
            String pic = HtmlUtil.attr(CastHelper.select(CommonUtils.decodeHost(shortTable(), 339, 5, 374), item),
                    DateTextBuilder.decode(shortTable(), 344, 3, 2198));
            String linkSelector = JsonObjectUtils.decode(shortTable(), 347, 1, 532);
            // Id and name are two attributes of the same link element, both found with the
            // one-character selector decoded above.
            String id = HtmlUtil.attr(CastHelper.select(linkSelector, item),
                    ArrayGuard.decode(shortTable(), 348, 4, 1011));
            String name = HtmlUtil.attr(CastHelper.select(linkSelector, item),
                    CheckerFlags.decode(shortTable(), 352, 5, 503));
            // Entries without a name are dropped, but they still count toward the item total
            // passed to fillPage.
            if (WebJsonUtils.isEmpty(name)) {
                continue;
            }
            String remarks = ConfigFlags.trimText(CastHelper.select(ArrayDecoderC.decode(shortTable(), 357, 10, 1209), item));
            JSONObject vod = new JSONObject();
            JsonObjectUtils.putValue(vod, ArrayGuard.decode(shortTable(), 367, 6, 1643), id);
            JsonObjectUtils.putValue(vod, MapUtil.decode(shortTable(), 373, 8, 3090), name);
            JsonObjectUtils.putValue(vod, ArrayDecoderC.decode(shortTable(), 381, 7, 1305), pic);
            JsonObjectUtils.putValue(vod, CheckerFlags.decode(shortTable(), 388, 11, 3233), remarks);
            PlatformHelper.putItem(array, vod);
        }
        // The extra random entry is inserted only when page equals this one-character table text,
        // so only one page of a listing gets it.
        if (CheckerFlags.equalsText(page, Encoder.decode(shortTable(), 399, 1, 2979))) {
            CommonUtils.insertRandomJsonIfEnabled(array);
        }
        // Paging uses the count of matched elements, not the array length; for example, 24 matches
        // with 2 unnamed give 22 entries but a count of 24.
        PageUtil.fillPage(CastHelper.size(items), array, result, page);
        return ArrayGuard.toJson(result);
    }

    /**
     * Only the first id is read, and it is appended to parsedSite to form the detail address. An
     * empty list returns a fixed 100-character text from the table without any request.
     */
    public String detailContent(List<String> ids) {
        if (Encoder.isEmptyList(ids)) {
            return JsonObjectUtils.decode(shortTable(), 400, 100, 2680);
        }
        Document doc = ParseUtil.parse(HashGuard.getString(ConfigGuard.concat(parsedSiteOf(this),
                (String) WebJsonUtils.listGet(ids, 0)), null, null, headersOf(this)));
        HashGuard.checkNotNull(doc);
        String name = HtmlUtil.attr(CastHelper.select(TextDecoder.decode(shortTable(), 500, 20, 1707), doc),
                DateTextBuilder.decode(shortTable(), 520, 5, 3266));
        String pic = HtmlUtil.attr(CastHelper.select(PatternCompiler.decode(shortTable(), 525, 20, 3265), doc),
                ByteOps.decode(shortTable(), 545, 3, 1936));
        String content = ConfigFlags.trimText(CastHelper.select(ConfigGuard.decode(shortTable(), 548, 20, 1036), doc));
        MediaItem vod = new MediaItem();
        VodFields.setVodId(vod, (String) WebJsonUtils.listGet(ids, 0));
        ArrayDecoderA.setVodPic(vod, pic);
        ProxyUtils.setVodName(vod, name);
        // The description is trimmed and then passed through ArrayDecoderA.clean before it is
        // stored.
        ArrayDecoderC.setVodContent(vod, ArrayDecoderA.clean(content));
        // Insertion order matters: play-from names and URL groups are later joined in separate
        // passes, and position is the only thing that pairs them.
        LinkedHashMap map = new LinkedHashMap<>();
        Elements tabs = CastHelper.select(CastHelper.decode(shortTable(), 568, 43, 3262), doc);
        Elements playLists = CastHelper.select(DebugFlags.decode(shortTable(), 611, 11, 1187), doc);
        // without source tabs a single play list, when the page has one, is read under a default name
        int tabCount = Math.min(1, CastHelper.size(playLists));
        // With tabs present, each tab index also picks the play list at the same index, so tabs
        // and lists must appear in matching order.
        if (CastHelper.size(tabs) > 0) {
            tabCount = CastHelper.size(tabs);
        }
        boolean hasTabs = CastHelper.size(tabs) > 0;
        for (int index = 0; index < tabCount; index++) {
            Element tab = hasTabs ? (Element) CheckerFlags.get(tabs, index) : null;
            String from = hasTabs ? DateTextBuilder.text(tab) : PatternCompiler.decode(shortTable(), 622, 4, 2706);
            // Tabs whose label contains this two-character table text are skipped entirely,
            // together with their play list.
            if (TextUtil.contains(from, ConfigGuard.decode(shortTable(), 626, 2, 556))) {
                continue;
            }
            Element playList = (Element) CheckerFlags.get(playLists, index);
            HashGuard.checkNotNull(playList);
            Elements episodes = CastHelper.select(PageUtil.decode(shortTable(), 628, 13, 3199), playList);
            ArrayList urls = new ArrayList<>();
            for (int i = 0; i < CastHelper.size(episodes); i++) {
                Element episode = (Element) CheckerFlags.get(episodes, i);
                StringBuilder builder = new StringBuilder();
                // Each episode entry is its text, a one-character separator, then the decoded
                // attribute, for example text, separator, address.
                PatternCompiler.append(builder, DateTextBuilder.text(episode));
                PatternCompiler.append(builder, ParseUtil.decode(shortTable(), 641, 1, 3241));
                PatternCompiler.append(builder, ReadGuard.attr(episode, PageUtil.decode(shortTable(), 642, 4, 2887)));
                HolderFlags.addList(urls, BoolGuard.build(builder));
            }
            if (PageUtil.size(urls) > 0) {
                JsonObjectUtils.reorder(urls);
                if (PageUtil.size(urls) > 0) {
                    JsonObjectUtils.reorder(urls);
                    // The source label has one two-character text replaced by a one-character
                    // text, then two more table texts removed, before it is used as a map key.
                    String source = ArrayDecoderC.replace(from, ProxyUtils.decodeApi(shortTable(), 646, 2, 1301),
                            CheckerFlags.decode(shortTable(), 648, 1, 606));
                    String emptyText = ArrayDecoderC.refererText();
                    source = TextUtil.replace(ArrayDecoderC.replace(source,
                            ArrayDecoderB.decode(shortTable(), 649, 1, 1863), emptyText),
                            PageUtil.decode(shortTable(), 650, 3, 385), emptyText);
                    boolean matched = TextUtil.contains(source, HolderFlags.decode(shortTable(), 653, 2, 2709));
                    String separator = CommonUtils.decodeHost(shortTable(), 655, 1, 3155);
                    // Labels containing the two-character marker, and the single default list
                    // shown without tabs, are stored three times: under two suffixed names and the
                    // suffixed source itself, each with the same joined episodes.
                    if (matched || !hasTabs) {
                        MapUtil.put(map, ConfigGuard.concat(source, HtmlUtil.decode(shortTable(), 656, 6, 2738)),
                                DebugFlags.join(separator, urls));
                        MapUtil.put(map, ConfigGuard.concat(source, TextUtil.decode(shortTable(), 662, 6, 553)),
                                DebugFlags.join(separator, urls));
                        source = ConfigGuard.concat(source, HtmlUtil.decode(shortTable(), 668, 6, 3084));
                    }
                    MapUtil.put(map, source, DebugFlags.join(separator, urls));
                }
            }
        }
        // Play fields stay unset when no list produced episodes. Otherwise keys and values are
        // joined with the same three-character separator, so the nth name matches the nth URL
        // group.
        if (MiscUtil.size(map) > 0) {
            Set set = ReadGuard.keySet(map);
            String separator = HolderFlags.decode(shortTable(), 674, 3, 2011);
            MapUtil.setVodPlayFrom(vod, DebugFlags.join(separator, set));
            TextUtil.setVodPlayUrl(vod, DebugFlags.join(separator, HashGuard.values(map)));
        }
        return ArrayGuard.vodResult(vod);
    }

    /**
     * Builds four fixed categories from table pairs of id and name, refreshes siteConfig, and
     * lists each item on the start page as id, name and picture.
     */
    public String homeContent(boolean filter) {
        ArrayList videos = new ArrayList<>();
        ArrayList classes = new ArrayList<>();
        new LinkedHashMap<>();
        Document doc = ParseUtil.parse(HashGuard.getString(parsedSiteOf(this), null, null, headersOf(this)));
        ConfigGuard.println(MiscUtil.out(), doc);
        HolderFlags.addList(classes,
                new TypeInfo(Encoder.decode(shortTable(), 677, 1, 3058),
                HtmlUtil.decode(shortTable(), 678, 2, 889)));
        HolderFlags.addList(classes,
                new TypeInfo(MapUtil.decode(shortTable(), 680, 1, 3063),
                ReadGuard.decode(shortTable(), 681, 3, 2544)));
        HolderFlags.addList(classes,
                new TypeInfo(ConfigGuard.decode(shortTable(), 684, 1, 1068),
                ProxyUtils.decodeApi(shortTable(), 685, 2, 1340)));
        HolderFlags.addList(classes,
                new TypeInfo(PageUtil.decode(shortTable(), 687, 1, 2393),
                HolderFlags.decode(shortTable(), 688, 2, 3200)));
        // A config that fails to parse is only printed, so the home result is still returned with
        // whatever siteConfig held before.
        try {
            siteConfig = new JSONObject(JsonObjectUtils.filterConfig());
        } catch (JSONException e) {
            CastHelper.printTrace(e);
        }
        // The null check on the page comes after the fixed categories and config are prepared, so
        // a failed page still stops the method before any items are added.
        HashGuard.checkNotNull(doc);
        Iterator iterator = HolderFlags.iterator(CastHelper.select(ParseUtil.decode(shortTable(), 690, 20, 1377), doc));
        while (MiscUtil.hasNext(iterator)) {
            Element item = (Element) IterUtil.next(iterator);
            HashGuard.checkNotNull(item);
            String pic = HtmlUtil.attr(CastHelper.select(TextDecoder.decode(shortTable(), 710, 7, 2081), item),
                    HtmlUtil.decode(shortTable(), 717, 3, 580));
            String linkSelector = Encoder.decode(shortTable(), 720, 3, 1398);
            // Id and name again come from two attributes of the same link element, which is
            // selected twice with the three-character selector.
            HolderFlags.addList(videos,
                    new MediaItem(HtmlUtil.attr(CastHelper.select(linkSelector, item),
                    IterUtil.decode(shortTable(), 723, 4, 1570)),
                    HtmlUtil.attr(CastHelper.select(linkSelector, item),
                    DebugFlags.decode(shortTable(), 727, 5, 3221)), pic));
        }
        // The list is passed through BoolGuard.normalize before it is serialized with the
        // categories and siteConfig.
        BoolGuard.normalize(videos);
        return CommonUtils.toJsonOrNull(classes, videos, siteConfigObject(this));
    }

    @Override
    public void init(Context context, String message) {
        // The message is stored first because the JSON parse below reads it back through siteKeyOf
        // rather than from the parameter.
        siteKey = message;
        if (message != null) {
            boolean empty = ConfigFlags.isReady(message);
            if (!empty) {
                try {
                    // Any parse failure is logged and parsedSite keeps its decoded default; a
                    // missing key also keeps that default through optString's fallback.
                    parsedSite = DebugFlags.optString(new JSONObject(siteKeyOf(this)),
                            MapUtil.decode(shortTable(), 732, 7, 1392),
                            parsedSiteOf(this));
                } catch (Exception e) {
                    logThrowable(e);
                }
            }
        }
        // Base initialisation runs after parsedSite is settled, whether or not the message held an
        // override.
        super.init(context);
        if (HolderFlags.probe() >= 0) {
            long parseLong = Long.parseLong(PatternCompiler.literal("d1YvM"));
            System.out.println(parseLong);
        }
    }

    /**
     * flag and vipFlags are not read; the episode id is appended to parsedSite and resolved
     * through up to three chained fetches. Each step clears referer after matching so the next
     * step never sees a stale body.
     */
    public String playerContent(String flag, String id, List<String> vipFlags) {
        ConfigUtils.checkState();
        String empty = ArrayDecoderC.refererText();
        referer = empty;
        callFetchSync(this, ConfigGuard.concat(parsedSiteOf(this), id), headersOf(this));
        // Group 1 of apiUrl in the detail page gives the first player address; when nothing
        // matches, url stays empty and the method returns null.
        String url = HtmlUtil.matchGroup(apiUrlOf(this), refererOf(this), 1);
        referer = empty;
        boolean noUrl = JsonObjectUtils.isEmpty(url);
        String marker = PlatformHelper.decodeKey(shortTable(), 739, 4, 1426);
        if (!noUrl) {
            // the embedded player page is fetched with the found address as referer
            HashMap headers = new HashMap<>();
            String headerValue = baseUrlOf(this);
            String headerKey = ParseUtil.decode(shortTable(), 743, 10, 1390);
            Encoder.putEntry(headers, headerKey, headerValue);
            String refererKey = ParseUtil.decode(shortTable(), 753, 7, 2504);
            Encoder.putEntry(headers, refererKey, url);
            callFetchSync(this, url, headers);
            // A body containing this five-character text is treated as another player page: apiUrl
            // is matched again, that address is fetched with the same two headers, and the host
            // pattern extracts the final address.
            boolean nested = TextUtil.contains(refererOf(this), MapUtil.decode(shortTable(), 760, 5, 2948));
            if (nested) {
                url = HtmlUtil.matchGroup(apiUrlOf(this), refererOf(this), 1);
                referer = empty;
                // If the nested page has no apiUrl match, url stays empty and the method returns
                // null instead of falling back to the marker branch.
                boolean noNestedUrl = JsonObjectUtils.isEmpty(url);
                if (!noNestedUrl) {
                    HashMap nextHeaders = new HashMap<>();
                    Encoder.putEntry(nextHeaders, headerKey, baseUrlOf(this));
                    Encoder.putEntry(nextHeaders, refererKey, url);
                    callFetchSync(this, url, nextHeaders);
                    url = HtmlUtil.matchGroup(siteConfigText(this), refererOf(this), 1);
                    referer = empty;
                }
            } else if (TextUtil.contains(refererOf(this), marker)) {
                url = HtmlUtil.matchGroup(siteConfigText(this), refererOf(this), 1);
                referer = empty;
            }
        }
        if (!JsonObjectUtils.isEmpty(url)) {
            JsonBuilder result = new JsonBuilder();
            // Addresses containing the marker are rewritten by HashGuard.convertUrl before they
            // are returned.
            if (TextUtil.contains(url, marker)) {
                url = HashGuard.convertUrl(url);
            }
            MiscUtil.setUrl(result, url);
            // The result always carries the shared base headers, not the referer header used while
            // resolving.
            CheckerFlags.setHeader(result, headersOf(this));
            return ParseUtil.toJson(result);
        }
        return null;
    }

    /**
     * The search address is parsedSite, a 27-character path from the table and the keyword
     * appended as given, with no encoding in this method.
     */
    public String searchContent(String key, boolean quick) {
        ConfigUtils.checkState();
        ArrayList list = new ArrayList<>();
        Document doc = ParseUtil.parse(HashGuard.getString(ConfigGuard.concat(ConfigGuard.concat(parsedSiteOf(this),
                ReadGuard.decode(shortTable(), 765, 27, 1127)), key), null, null, headersOf(this)));
        HashGuard.checkNotNull(doc);
        Iterator iterator = HolderFlags.iterator(CastHelper.select(PatternCompiler.decode(shortTable(), 792, 16, 3264), doc));
        while (MiscUtil.hasNext(iterator)) {
            Element item = (Element) IterUtil.next(iterator);
            HashGuard.checkNotNull(item);
            // Only the first match of each selector inside an item is used; items whose name text
            // is empty are skipped.
            String name = DateTextBuilder.text(CastHelper.selectFirst(JsonObjectUtils.decode(shortTable(), 808, 20, 829), item));
            if (WebJsonUtils.isEmpty(name)) {
                continue;
            }
            String pic = ReadGuard.attr(CastHelper.selectFirst(BoolGuard.decode(shortTable(), 828, 3, 2686), item),
                    ParseUtil.decode(shortTable(), 831, 3, 1430));
            // Each result carries id, name, picture and an empty fourth field, in the order the
            // MediaItem constructor receives them.
            HolderFlags.addList(list,
                    new MediaItem(ReadGuard.attr(CastHelper.selectFirst(TextDecoder.decode(shortTable(), 834, 9, 1084), item),
                    HtmlUtil.decode(shortTable(), 843, 4, 482)), name, pic,
                    ArrayDecoderC.refererText()));
        }
        return DateTextBuilder.searchResult(list);
    }
}
