/*
 * Provides a search-and-detail source on top of Pan, driven by fetched HTML pages. Every URL, CSS
 * selector, marker and label it uses is decoded at call time from slices of keyTable.
 * detailContent turns the first id into a page request, selects one link from the result and hands
 * it to one of four handlers, picked by which marker the link contains. The three-argument
 * searchContent fetches a results page for a page number and keyword and turns each matched
 * element into a MediaItem, returned as JSON. The two-argument form prepares config and delegates
 * to a shared search helper.
 */
package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.parser.ProxyUtils;
import com.github.ralmelia.parser.WebJsonUtils;
import com.github.ralmelia.parser.CastHelper;
import com.github.ralmelia.parser.CommonUtils;
import com.github.ralmelia.spider.merge.ArrayDecoderA;
import com.github.ralmelia.spider.merge.HolderFlags;
import com.github.ralmelia.spider.merge.ArrayDecoderB;
import com.github.ralmelia.spider.merge.JsonObjectUtils;
import com.github.ralmelia.spider.merge.CheckerFlags;
import com.github.ralmelia.spider.merge.BoolGuard;
import com.github.ralmelia.spider.merge.ArrayDecoderC;
import com.github.ralmelia.spider.merge.PatternCompiler;
import com.github.ralmelia.spider.merge.ConfigUtils;
import com.github.ralmelia.spider.merge.HashGuard;
import com.github.ralmelia.spider.merge.DebugFlags;
import com.github.ralmelia.spider.merge.ReadGuard;
import com.github.ralmelia.spider.merge.MediaItem;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class YpanSo extends Pan {
    /**
     * The (start, count) pairs passed to the decode helpers in this class run back to back with no
     * gaps: 0+21=21, 21+33=54, and so on up to 460+5=465. A new string is therefore appended to
     * this table and read from the next free start.
     */
    private static final short[] keyTable = {934, 954, 954, 958, 957, 1012, 993, 993, 953, 953, 953, 992, 931, 939, 930,
            929, 957, 954, 992, 941, 928, 409, 404, 395, 467, 418, 399, 408, 398, 402, 392, 399, 414, 408, 464, 412,
            414, 393, 404, 402, 403, 398, 418, 460, 392, 463, 461, 405, 418, 460, 456, 456, 477, 412, 1300, 1294, 1305,
            1306, 2075, 2061, 2070, 2057, 2074, 2129, 2058, 2076, 2129, 2076, 2065, 2797, 2784, 2789, 2805, 2809, 2786,
            2792, 2814, 2789, 2810, 2793, 279, 282, 287, 262, 279, 280, 1321, 1325, 1337, 1322, 1331, 906, 1682, 1695,
            1664, 1752, 1705, 1669, 1683, 1687, 1668, 1685, 1694, 1755, 1695, 1666, 1683, 1691, 1755, 1694, 1683, 1687,
            1682, 1705, 1735, 1732, 1671, 1666, 1692, 1705, 1732, 1730, 1750, 1687, 1314, 1342, 1342, 1338, 1337, 1392,
            1381, 1381, 1341, 1341, 1341, 1380, 1319, 1327, 1318, 1317, 1337, 1342, 1380, 1321, 1316, 1381, 1337, 1327,
            1323, 1336, 1321, 1314, 1397, 1327, 1330, 1323, 1321, 1342, 1399, 1324, 1323, 1318, 1337, 1327, 1388, 1324,
            1317, 1336, 1319, 1323, 1342, 1399, 1340, 1315, 1326, 1327, 1317, 1388, 1338, 1323, 1325, 1327, 1399, 1391,
            1337, 1388, 1339, 1399, 1391, 1337, 1437, 1424, 1423, 1495, 1419, 1428, 1492, 1418, 1436, 1432, 1419, 1434,
            1425, 1492, 1434, 1430, 1431, 1421, 1436, 1431, 1421, 1497, 1479, 1497, 1437, 1424, 1423, 1495, 1418, 1436,
            1428, 1424, 1492, 1418, 1417, 1432, 1434, 1436, 1351, 1354, 1365, 1293, 1360, 1350, 1358, 1354, 1294, 1360,
            1363, 1346, 1344, 1350, 1294, 1367, 1354, 1348, 1355, 1367, 1294, 1365, 1350, 1361, 1367, 1354, 1344, 1346,
            1359, 3129, 3109, 3109, 3105, 3106, 3179, 3198, 3198, 3106, 3124, 3120, 3126, 3132, 3196, 3132, 3124, 3125,
            3128, 3120, 3199, 3106, 3124, 3120, 3126, 3132, 3122, 3125, 3135, 3199, 3122, 3134, 3132, 3198, 3132, 3120,
            3109, 3124, 3107, 3128, 3120, 3133, 3198, 3168, 3174, 3173, 3174, 3199, 3131, 3105, 3126, 1464, 1454, 1344,
            1333, 1315, 31281, 29624, 1225, 1237, 1237, 1233, 1234, 1179, 1166, 1166, 1234, 1168, 1167, 1224, 1228,
            1216, 1222, 1220, 1225, 1236, 1219, 1167, 1218, 1218, 1166, 1224, 1228, 1216, 1222, 1220, 1234, 1166, 1171,
            1169, 1171, 1173, 1166, 1168, 1168, 1166, 1169, 1174, 1166, 1172, 1221, 1170, 1221, 1173, 1170, 1220, 1172,
            1175, 1169, 1169, 1177, 1173, 1173, 1172, 1175, 1219, 1168, 1220, 1219, 1218, 1172, 1216, 1223, 1177, 1216,
            1170, 1171, 1223, 1223, 1219, 1175, 1167, 1233, 1231, 1222, -27239, -28054, 1256, -27913, -27388, 19033,
            29200, 986, 966, 966, 962, 961, 904, 925, 925, 987, 988, 983, 965, 961, 924, 981, 966, 987, 991, 981, 924,
            977, 989, 991, 925, 988, 983, 965, 961, 979, 962, 962, 1005, 976, 966, 925, 898, 925, 899, 897, 896, 900,
            897, 906, 897, 901, 906, 903, 907, 925, 899, 898, 898, 898, 2682, 21346, 23313, 29963, 31874, 2841, 2819,
            2836, 2839, 670, 643, 670, 646, 655};

    /**
     * Returns the shared table only while PatternCompiler.flag() is zero or positive, otherwise
     * null, so every decode call in this class depends on that flag.
     */
    public static short[] getKeyTable() {
        short[] other_code = null;
        if (PatternCompiler.flag() >= 0) {
            other_code = keyTable;
        }
        return other_code;
    }

    /**
     * The argument is cast to Throwable before logging, so passing anything that is not a
     * Throwable throws ClassCastException once logging is active.
     */
    public static void logError(Object object) {
        // Logs only while the flag is negative
        if (DebugFlags.flag() < 0) {
            SpiderDebug.log((Throwable) object);
        }
    }

    public YpanSo() {
        if (ArrayDecoderC.flag() >= 0) {
            long code1 = Long.parseLong(CommonUtils.decodeString("INVYThBd1XI1EVwXuHQh0qT8"));
            System.out.println(code1);
        }
    }

    public void Init(Context context, String extend) {
        super.init(context, extend);
        if (ProxyUtils.flag() >= 0) {
            Long code1 = Long.valueOf(DateFlags.decodeString("QYnsNg1ERw7A65FINWakgGJc7fFMV"));
            System.out.println(code1);
        }
    }

    /**
     * Builds the detail request from a decoded prefix plus the formatted id, fetches and parses
     * the page, then routes the extracted link to a handler. Returns null when no marker matches.
     */
    @Override
    public String detailContent(List<String> ids) {
        String fields = JsonKeys.decodeKey(getKeyTable(), 0, 21, 974);
        StringBuilder builder = CommonUtils.createBuilder(fields);
        // Only the first id in the list is used; any further ids are ignored.
        String shareUrl = (String) WebJsonUtils.listGet(ids, 0);
        PatternCompiler.append(builder, DateTextBuilder.format(shareUrl));
        String url = BoolGuard.build(builder);
        Document doc = ProxyUtils.parseDocument(HashGuard.parse(url, null, null, null));
        HashGuard.verify(doc);
        String expandedUrl = CastHelper.decode(getKeyTable(), 21, 33, 509);
        // Picks elements with a decoded selector and joins them with a decoded separator. The
        // contains checks below run on this joined text.
        String fid = FormatOps.join(CastHelper.select(expandedUrl, doc), CommonUtils.decode(getKeyTable(), 54, 4, 1404));
        // Reset on every call, before any branch runs.
        Pan.zH = false;
        // The markers are checked in order and the first match wins, so a link containing two
        // markers goes to the earlier branch. The second and third branches call the same
        // resolver.
        if (TextOps.contains(fid, JsonObjectUtils.decode(getKeyTable(), 58, 11, 2175))) {
            return ByteOps.merge(ConfigUtils.getConfig(this), DateTextBuilder.toList(fid));
        } else if (TextOps.contains(fid, FieldOps.decode(getKeyTable(), 69, 11, 2700))) {
            return StringOps.resolve(StringOps.getPath(this), DateTextBuilder.toList(fid));
        } else if (TextOps.contains(fid, ArrayDecoderA.decode(getKeyTable(), 80, 6, 374))) {
            return StringOps.resolve(StringOps.getPath(this), DateTextBuilder.toList(fid));
        } else if (TextOps.contains(fid, HashGuard.decode(getKeyTable(), 86, 5, 1368))) {
            return BoolChecks.decodeText(KeyConstants.getConfig(this), DateTextBuilder.toList(fid));
        } else {
            return null;
        }
    }

    /**
     * Runs ConfigUtils.prepare() before delegating and passes a one-entry decoded string as the
     * url argument to searchContentOf.
     */
    public String searchContent(String key, boolean quick) {
        ConfigUtils.prepare();
        String url = WebJsonUtils.decode(getKeyTable(), 91, 1, 955);
        return WebJsonUtils.searchContentOf(this, key, quick, url);
    }

    /**
     * Fetches page pg of results for key and maps each matched element to a MediaItem. Each item
     * gets an id, a name, remarks and a picture.
     */
    public String searchContent(String key, boolean quick, String pg) {
        // Decoded once, outside the loop, because both the vod id and the vod name are read
        // through this same selector.
        String linkSelectorKeys = FeatureOps.decodeString(getKeyTable(), 92, 32, 1782);
        // Items are added one at a time, so if an exception stops the loop, the items built so far
        // are still returned.
        ArrayList videos = new ArrayList<>();
        try {
            // The format arguments are supplied in the order pg, then key.
            String url = CastHelper.format(CastHelper.decode(getKeyTable(), 124, 66, 1354), new Object[]{pg, key});
            url = HashGuard.parse(url, null, null, null);
            Document doc = ProxyUtils.parseDocument(url);
            String titleSelectorKeys = ProxyUtils.decode(getKeyTable(), 190, 38, 1529);
            HashGuard.verify(doc);
            Elements elements = CastHelper.select(titleSelectorKeys, doc);
            for (int i = 0; i < CastHelper.size(elements); i++) {
                MediaItem vod = new MediaItem();
                Element e = (Element) CheckerFlags.itemAt(elements, i);
                String attr = ArrayDecoderB.decode(getKeyTable(), 228, 29, 1315);
                HashGuard.verify(e);
                String title = DateTextBuilder.clean(CastHelper.selectAttr(attr, e));
                // This is the default picture, which is kept only when neither title marker below
                // matches.
                String image = HashGuard.decode(getKeyTable(), 257, 50, 3153);
                String param;
                // The first title marker takes precedence over the second. A match replaces both
                // the remark and the picture, while the fallback branch sets only the remark.
                if (TextOps.contains(title, FeatureOps.decodeString(getKeyTable(), 307, 2, 1517))) {
                    param = CastHelper.decode(getKeyTable(), 309, 5, 1376);
                    image = HashGuard.decode(getKeyTable(), 314, 77, 1185);
                } else if (TextOps.contains(title, HashGuard.decode(getKeyTable(), 391, 2, 934))) {
                    param = ReadGuard.decode(getKeyTable(), 393, 5, 1224);
                    image = ArrayDecoderB.decode(getKeyTable(), 398, 53, 946);
                } else {
                    param = HolderFlags.decode(getKeyTable(), 451, 5, 2650);
                }
                // The id and the name come from the same selected elements and differ only in the
                // decoded join separator.
                ItemOps.setVodId(vod, FormatOps.join(CastHelper.select(linkSelectorKeys, e), FeatureOps.decodeString(getKeyTable(), 456, 4, 2929)));
                FieldOps.setVodRemarks(vod, param);
                ArrayDecoderA.setVodPic(vod, image);
                ProxyUtils.setVodName(vod, FormatOps.join(CastHelper.select(linkSelectorKeys, e), BoolChecks.decode(getKeyTable(), 460, 5, 746)));
                HolderFlags.add(videos, vod);
            }
        } catch (Exception e) {
            // Any failure, whether during the fetch, parsing or a single element, ends the whole
            // loop. It is logged here rather than rethrown.
            logError(e);
        }
        // Serialises whatever was collected. If the failure came before the loop, this is an empty
        // list.
        return DateTextBuilder.toJson(videos);
    }
}
