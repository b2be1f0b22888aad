/*
 * Scrapes a web source for a media catalogue and turns its pages into result strings for the Pan
 * base class. Search builds a query URL from the keyword and page, parses the returned HTML, and
 * turns each matched element into a MediaItem whose title and picture are chosen by markers found
 * in its link. Detail lookup loads one page, pulls a link out of it, and hands that link to one of
 * several fetch helpers chosen by the markers it contains. Every selector, URL template and marker
 * comes from slices of the shared short table, so getShortTable gates all of that work.
 */
package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.parser.ProxyUtils;
import com.github.ralmelia.parser.WebJsonUtils;
import com.github.ralmelia.parser.CastHelper;
import com.github.ralmelia.parser.PlatformHelper;
import com.github.ralmelia.parser.CommonUtils;
import com.github.ralmelia.spider.merge.ArrayDecoderA;
import com.github.ralmelia.spider.merge.HolderFlags;
import com.github.ralmelia.spider.merge.JsonObjectUtils;
import com.github.ralmelia.spider.merge.CheckerFlags;
import com.github.ralmelia.spider.merge.BoolGuard;
import com.github.ralmelia.spider.merge.PatternCompiler;
import com.github.ralmelia.spider.merge.ConfigUtils;
import com.github.ralmelia.spider.merge.HashGuard;
import com.github.ralmelia.spider.merge.DebugFlags;
import com.github.ralmelia.spider.merge.ReadGuard;
import com.github.ralmelia.spider.merge.ArrayGuard;
import com.github.ralmelia.spider.merge.MediaItem;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Aliso extends Pan {

    /**
     * Callers read this as consecutive slices given by offset and length: 0+17 ends at 17, 17+21
     * at 38, and so on up to 453+4 at 457, with no gaps or overlaps between the slices the methods
     * here use.
     */
    private static final short[] shortTable = {2670, 2674, 2674, 2678, 2620, 2601, 2601, 2678, 2663, 2664, 2677, 2665, 2675, 2600, 2656, 2675, 2664, 1263, 1273, 1279, 1256, 1269, 1267, 1266, 1202, 1272, 1267, 1279, 1201, 1277, 1279, 1256, 1269, 1267, 1266, 1263, 1212, 1277, 2960, 2954, 2973, 2974, 533, 530, 524, 589, 2535, 2531, 2551, 2532, 2557, 2546, 2559, 2554, 2538, 2534, 2557, 2551, 2529, 2554, 2533, 2550, 1498, 1495, 1490, 1483, 1498, 1493, 2776, 2766, 2773, 2762, 2777, 2706, 2761, 2783, 2706, 2783, 2770, 597, 3327, 3237, 3257, 3300, 3314, 3318, 3301, 3316, 3327, 3258, 3326, 3299, 3314, 3322, 3272, 3272, 3299, 3326, 3299, 3323, 3314, 3255, 3318, 524, 528, 528, 532, 606, 587, 587, 532, 517, 522, 535, 523, 529, 586, 514, 529, 522, 587, 535, 513, 517, 534, 519, 524, 603, 533, 601, 577, 535, 578, 512, 525, 535, 527, 571, 528, 541, 532, 513, 601, 549, 552, 573, 578, 513, 540, 517, 519, 528, 601, 528, 534, 529, 513, 578, 518, 541, 571, 535, 524, 517, 534, 513, 571, 528, 525, 521, 513, 601, 512, 513, 535, 519, 2383, 2390, 2324, 2391, 2382, 2313, 2330, 2395, 2376, 2382, 2387, 2393, 2390, 2399, 2324, 2377, 2399, 2395, 2376, 2393, 2386, 2327, 2387, 2382, 2399, 2391, 1976, 1979, 1962, 1957, 2033, 1955, 1962, 1976, 2019, 1954, 2021, 1954, 2022, 1958, 1962, 1983, 1966, 1977, 1954, 1962, 1959, 2022, 1976, 1970, 1958, 1961, 1956, 1959, 1976, 2022, 1960, 1959, 1956, 1982, 1967, 2022, 1956, 1982, 1983, 1959, 1954, 1957, 1966, 2018, 1604, 1621, 1626, 1658, 1621, 1625, 1617, 1561, 1352, 1364, 1364, 1360, 1363, 1306, 1295, 1295, 1363, 1349, 1345, 1351, 1357, 1293, 1357, 1349, 1348, 1353, 1345, 1294, 1363, 1349, 1345, 1351, 1357, 1347, 1348, 1358, 1294, 1347, 1359, 1357, 1295, 1357, 1345, 1364, 1349, 1362, 1353, 1345, 1356, 1295, 1297, 1303, 1300, 1303, 1294, 1354, 1360, 1351, 2522, 2508, 467, 422, 432, 32418, 30507, 1780, 1768, 1768, 1772, 1775, 1702, 1715, 1715, 1775, 1709, 1714, 1781, 1777, 1789, 1787, 1785, 1780, 1769, 1790, 1714, 1791, 1791, 1715, 1781, 1777, 1789, 1787, 1785, 1775, 1715, 1710, 1708, 1710, 1704, 1715, 1709, 1709, 1715, 1708, 1707, 1715, 1705, 1784, 1711, 1784, 1704, 1711, 1785, 1705, 1706, 1708, 1708, 1700, 1704, 1704, 1705, 1706, 1790, 1709, 1785, 1790, 1791, 1705, 1789, 1786, 1700, 1789, 1711, 1710, 1786, 1786, 1790, 1706, 1714, 1772, 1778, 1787, -28125, -27184, 1840, -28369, -26916, 18817, 29128, 2812, 2784, 2784, 2788, 2791, 2734, 2747, 2747, 2813, 2810, 2801, 2787, 2791, 2746, 2803, 2784, 2813, 2809, 2803, 2746, 2807, 2811, 2809, 2747, 2810, 2801, 2787, 2791, 2805, 2788, 2788, 2763, 2806, 2784, 2747, 2724, 2747, 2725, 2727, 2726, 2722, 2727, 2732, 2727, 2723, 2732, 2721, 2733, 2747, 2725, 2724, 2724, 2724, 2450, 20618, 22777, 30435, 32618, 2670, 2676, 2659, 2656};

    public Aliso() {
        // The token is printed only when the seed is zero or more; a negative seed makes the
        // constructor do nothing beyond the superclass setup.
        int seed = DebugFlags.seed();
        if (seed >= 0) {
            Integer value = Integer.valueOf(QuerySupport.parseToken("azpic2K"));
            System.out.println(value);
        }
    }

    /**
     * Output appears only when JsonObjectUtils.level() is positive; callers must pass a String,
     * because any other type fails the cast with a ClassCastException.
     */
    public static void logString(Object message) {
        if (JsonObjectUtils.level() > 0) {
            SpiderDebug.log((String) message);
        }
    }

    /**
     * Like logString, but gated by HashGuard.level(); the argument must be a Throwable or the cast
     * throws.
     */
    public static void logError(Object throwable) {
        if (HashGuard.level() > 0) {
            SpiderDebug.log((Throwable) throwable);
        }
    }

    // Encoded string table read by the decode helpers; withheld when the level check fails.
    public static short[] getShortTable() {
        // When the level is positive, null is returned and each decode call below receives null
        // instead of the table.
        if (CommonUtils.level() <= 0) {
            return Aliso.shortTable;
        }
        return null;
    }

    /**
     * Forwards to the base class setup; Pan is given the context and the extend string unchanged.
     */
    public void Init(Context context, String extend) {
        super.init(context, extend);
    }

    @Override
    public String detailContent(List<String> ids) {
        // The request URL is the first table slice followed by the cleaned first id, so ids must
        // hold at least one entry.
        StringBuilder urlBuilder = CommonUtils.newBuilder(ReadGuard.decodeRange(getShortTable(), 0, 17, 2566));
        PatternCompiler.append(urlBuilder, DateTextBuilder.cleanText((String) WebJsonUtils.listGet(ids, 0)));
        Document doc = ProxyUtils.parseDocument(HashGuard.wrap(BoolGuard.toText(urlBuilder), null, null, null));
        Elements elements = CastHelper.select(JsonKeys.decodeRange(getShortTable(), 17, 21, 1180), doc);
        // Only the formatted value from the matched elements is kept; it becomes surl, which the
        // log line and the dispatch below both use.
        String surl = FormatOps.format(elements, FormatOps.decodeFmt(getShortTable(), 38, 4, 3064));
        StringBuilder logBuilder = new StringBuilder();
        PatternCompiler.append(logBuilder, CheckerFlags.decodeChunk(getShortTable(), 42, 4, 608));
        PatternCompiler.append(logBuilder, surl);
        logString(BoolGuard.toText(logBuilder));
        // This static flag on Pan is cleared before any branch runs, including the path that
        // returns null.
        Pan.zH = false;
        // Branches are tested in order, so a link containing more than one marker takes the first
        // matching branch; each branch passes the encoded link together with a base URL taken from
        // this instance.
        if (QuerySupport.contains(surl, BuilderFlags.decodeStr(getShortTable(), 46, 5, 2454))) {
            return TextOps.fetch(KeyConstants.baseUrl(this), DateTextBuilder.encode(surl));
        } else if (QuerySupport.contains(surl, BuilderFlags.decodeStr(getShortTable(), 51, 11, 2451))) {
            return StringOps.fetch(StringOps.homeUrl(this), DateTextBuilder.encode(surl));
        } else if (QuerySupport.contains(surl, ArrayGuard.decodeQuery(getShortTable(), 62, 6, 1467))) {
            return StringOps.fetch(StringOps.homeUrl(this), DateTextBuilder.encode(surl));
        } else if (QuerySupport.contains(surl, KeyConstants.decodeStr(getShortTable(), 68, 11, 2748))) {
            return ByteOps.fetch(ConfigUtils.baseUrl(this), DateTextBuilder.encode(surl));
        }
        // No marker matched, so the caller gets null rather than a result string.
        return null;
    }

    public String searchContent(String key, boolean quick) {
        ConfigUtils.init();
        // The one-element slice at offset 79 is the extra argument; the search itself is carried
        // out by WebJsonUtils.
        return WebJsonUtils.searchContentOf(this, key, quick, TextOps.decodeLine(getShortTable(), 79, 1, 612));
    }

    public String searchContent(String key, boolean quick, String pg) {
        // This selector is decoded once, before the loop, and applied to every result element for
        // both the desc and the text passed to setPic.
        String select = PatternCompiler.decode(getShortTable(), 80, 23, 3223);
        ConfigUtils.init();
        List<MediaItem> items = new ArrayList<>();
        try {
            // The template at 103 with length 73 takes key then pg in that order; for example, key
            // "abc" with pg "2" fills the first and second format slots.
            String searchUrl = CastHelper.format(ReadGuard.decodeRange(getShortTable(), 103, 73, 612), new Object[]{key, pg});
            DebugFlags.logMessage(DateFlags.logFlag(), searchUrl);
            Document doc = ProxyUtils.parseDocument(HashGuard.wrap(searchUrl, null, null, null));
            String cssQuery = ReadGuard.decodeRange(getShortTable(), 176, 26, 2362);
            Elements findElements = CastHelper.select(cssQuery, doc);
            // Despite its name, this is the number of matched result elements on one page, and the
            // loop visits each of them once.
            int maxPageCount = CastHelper.size(findElements);
            for (int findIndex = 0; findIndex < maxPageCount; findIndex++) {
                MediaItem item = new MediaItem();
                Element oneFind = (Element) CheckerFlags.elementAt(findElements, findIndex);
                String cssAttr = CheckerFlags.decodeChunk(getShortTable(), 202, 44, 1995);
                String href = DateTextBuilder.textOf(CastHelper.attr(cssAttr, oneFind));
                StringBuilder logBuilder = new StringBuilder();
                PatternCompiler.append(logBuilder, PlatformHelper.decodeStr(getShortTable(), 246, 8, 1588));
                PatternCompiler.append(logBuilder, href);
                logString(BoolGuard.toText(logBuilder));
                // This is the default used when the href carries neither marker; only the two
                // marked branches replace it.
                String pic = ProxyUtils.decodeString(getShortTable(), 254, 50, 1312);
                String title;
                // The marker at 304 is tested before the one at 388, so an href containing both
                // gets the first title and picture pair.
                if (QuerySupport.contains(href, ConfigFlags.decodeFlag(getShortTable(), 304, 2, 2447))) {
                    title = CheckerFlags.decodeChunk(getShortTable(), 306, 5, 499);
                    pic = PatternCompiler.decode(getShortTable(), 311, 77, 1692);
                } else if (QuerySupport.contains(href, DateTextBuilder.decodeQuery(getShortTable(), 388, 2, 1052))) {
                    title = StringOps.decodeStr(getShortTable(), 390, 5, 1808);
                    pic = PlatformHelper.decodeStr(getShortTable(), 395, 53, 2708);
                } else {
                    title = ProxyUtils.decodeString(getShortTable(), 448, 5, 2482);
                }
                // The desc is built from the select result with the four-entry slice at 453 as its
                // format argument.
                FeatureOps.setDesc(item, FormatOps.format(CastHelper.select(select, oneFind), ConfigUtils.decodeTag(getShortTable(), 453, 4, 2566)));
                BoolChecks.setTitle(item, title);
                ArrayDecoderA.setTitle(item, pic);
                ProxyUtils.setPic(item, TextOps.ownText(CastHelper.select(select, oneFind)));
                // Each item is added only after all its fields are set, so an exception partway
                // through an element drops that element but keeps the ones already added.
                HolderFlags.addItem(items, item);
            }
        } catch (Exception e) {
            // Any failure, whether in the request, parsing or one element, ends the loop; the
            // error is logged instead of being thrown.
            logError(e);
        }
        // The joined list may be empty or partial if the try block stopped early.
        return ReadGuard.join(items);
    }
}
