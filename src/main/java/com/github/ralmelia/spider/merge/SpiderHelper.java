/*
 * Static precondition checks that throw SpiderException, chunked info logging and template
 * substitution, with fixed texts read from the shared encoded array. Every text lookup calls
 * getEncoded() and passes an offset, a length and a key to a decoder, and the offsets run back to
 * back (0+23=23, 23+11=34, 34+13=47, and so on). The constructor, checkNotNull and checkParsedLong
 * also print a parsed number when a flag test passes, after their main work.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.CastHelper;
import com.github.ralmelia.parser.PlatformHelper;
import com.github.ralmelia.spider.merge.JsonIntReader;
import com.github.ralmelia.spider.StringOps;
import com.github.ralmelia.spider.Encoder;
import com.github.ralmelia.spider.DateTextBuilder;
import com.github.ralmelia.spider.JsonKeys;
import com.github.ralmelia.spider.KeyConstants;
import com.github.ralmelia.spider.BoolChecks;
import com.github.ralmelia.spider.FormatOps;
import com.github.ralmelia.spider.DateFlags;
import com.github.ralmelia.spider.ByteOps;
import com.github.ralmelia.spider.FeatureOps;

import java.util.HashMap;

public final class SpiderHelper {

    // 编码后的字符串数据，按偏移、长度和密钥取出各段文本
    private static final short[] encoded = {923, 950, 958, 945, 951, 928, 1012, 953, 929, 935, 928, 1012, 954, 955, 928, 1012, 950, 945, 1012, 954, 929, 952, 952, 23322, 25257, 27471, 23148, 2356 , 2361, 2415, 2357, 2342, 2361, 2415, 1139, 1099, 1101, 1098, 1054, 1116, 1115, 1054, 1112, 1119, 1106, 1101, 1115, 2840, 2840, 1988, 1622, 1620, 1548, 1627, 1627, 1606, 1617, 1627, 1617, 1548, 1601, 1601, 577, 581 , 581, 606, 578, 580, 584, 606, 578, 576, 576, 606, 582, 581, 1243, 1220, 1245, 1155, 1218, 1216, 1220, 1220, 1155, 1241, 1218, 1245, 713 , 716, 712, 726, 714, 715, 704, 726, 704, 705, 726, 713, 704, 717, 2632, 2671, 2665, 2674, 2677, 2684, 2619, 2678, 2670, 2664, 2671, 2619 , 2677, 2676, 2671, 2619, 2681, 2686, 2619, 2686, 2678, 2667, 2671, 2658, 1453, 1429, 1427, 1428, 1472, 1410, 1413, 1472, 1428, 1426, 1429, 1413};

    public SpiderHelper() {
        // 仅在标志不为正时输出解析出的数值
        if (ByteOps.flag() <= 0) {
            int parsed = Integer.parseInt(DateFlags.numberText("5b0DkOWeIVQQvblJ0Nnkso"));
            System.out.println(parsed);
        }
    }

    /**
    * <p>检查对象是否为null。</p>
    *
    * @param value 待检查的对象
    * @throws SpiderException 若对象为null
    */
    public static void checkNotNull( Object value) {
        if (value == null) {
            // The null test comes before the flag print, so a null value throws and nothing is
            // printed.
            throw new SpiderException(SubstringOps.message(SpiderHelper.getEncoded(), 0, 23, 980));
        }
        // 仅在标志非负时输出解析出的数值
        if (FlagSource.flag() >= 0) {
            double parsed = Double.parseDouble(ByteOps.numberText("QCBTDhkTpRhMND"));
            System.out.println(parsed);
        }
    }

    /**
    * <p>分段记录日志。</p>
    *
    * <p>少于1000字符或不超过4000字节时直接输出；
    * 超过4000字节时按4000字节分块，
    * 每块去掉末尾可能被截断的字符后逐块输出。</p>
    *
    * @param tag 日志标签
    * @param message 日志消息
    */
    public static void logChunked( String tag,  String message) {

        // Character count is tested first; a message of 1000 or more characters is still logged in
        // one piece if its byte form is at most 4000.
        int length = JsonIntReader.length(message);

        if (length < 1000) {
            KeyConstants.log(4, tag, message);
        } else {

            byte[] data = ByteOps.toBytes(message);

            if (4000 >= data.length) {
                KeyConstants.log(4, tag, message);
            } else {
                int page = 1;

                // Each pass logs one page and drops the bytes it used; for example 1500 three-byte
                // characters give 4500 bytes, so one page of 1333 characters (3999 bytes) is
                // logged here and the last 501 bytes go to the final call as page 2.
                while (4000 < data.length) {

                    String segment = new String(PlatformHelper.truncate(data, 4000));
                    // The last character is dropped because the byte cut may split a multi-byte
                    // character; re-encoding the kept text below measures how many bytes were
                    // really used.
                    String usable = SubstringOps.substring(segment, 0, JsonIntReader.length(segment) - 1);

                    KeyConstants.log(4, tag, CastHelper.format(KeyConstants.decode(SpiderHelper.getEncoded(), 23, 11, 2332), new Object[]{JsonKeys.indexKey(page++), usable}));

                    int actual = ByteOps.toBytes(usable).length;
                    // Advances by the bytes actually logged, not by 4000, so the dropped character
                    // starts the next page.
                    data = ConfigGuard.copyRange(data, actual, data.length);
                }

                // The remainder, at most 4000 bytes, is logged whole and numbered after the last
                // loop page.
                KeyConstants.log(4, tag, CastHelper.format(KeyConstants.decode(SpiderHelper.getEncoded(), 23, 11, 2332), new Object[]{JsonKeys.indexKey(page++), new String(data)}));
            }
        }
    }

    /**
    * <p>条件为true时抛出异常。</p>
    *
    * @param condition 待检查的条件
    * @throws SpiderException 若条件为true
    */
    public static void checkTrue(boolean condition) {
        if (condition) {
            // Throws when the condition holds; checkFalse covers the opposite case.
            throw new SpiderException(ErrorTextDecoder.decode(SpiderHelper.getEncoded(), 34, 13, 1086));
        }
    }

    /**
    * <p>使用映射表替换模板中的内容。</p>
    *
    * @param template 模板字符串
    * @param values 替换用的映射
    * @param mode 替换模式
    * @return 替换后的字符串，出错时为null
    */
    public static String substituteWithMap( String template,  HashMap values, int mode) {

        // 按两个分隔符截取出键名
        String keyWithDefault = FeatureOps.split(FeatureOps.split(template, KeyTextDecoder.decode(SpiderHelper.getEncoded(), 47, 2, 2871))[1], StringOps.part(SpiderHelper.getEncoded(), 49, 1, 2027))[0];

        // ===== 处理特殊键名的替换逻辑 =====
        HashMap<String, String> keyReplacements = new HashMap<>();
        // The table is rebuilt on every call and holds two entries, each mapping a special key
        // name to the key passed on to DateTextBuilder.
        Encoder.put(keyReplacements, HashGuard.key(SpiderHelper.getEncoded(), 50, 12, 1570), ReadGuard.value(SpiderHelper.getEncoded(), 62, 14, 624));
        Encoder.put(keyReplacements, BoolGuard.key(SpiderHelper.getEncoded(), 76, 12, 1197), ReadGuard.value(SpiderHelper.getEncoded(), 88, 14, 760));

        // 检查是否存在需要特殊处理的键
        String replacementKey = (String) HolderFlags.get(keyReplacements, keyWithDefault);

        // Without a special key, mode 0 goes to ByteOps.replaceAll and any other mode to
        // JsonIntReader.replaceAll; only the special-key branch catches exceptions, reporting them
        // through CastHelper.handleError and returning null.
        if (replacementKey == null) {
            if (mode == 0) {
                return ByteOps.replaceAll(template, values);
            }
            return JsonIntReader.replaceAll(template, values, mode);
        } else {
            try {
                return DateTextBuilder.substitute(template, values, replacementKey, mode);
            } catch (Exception e) {
                CastHelper.handleError(e);
                return null;
            }
        }
    }

    /**
    * <p>检查字符串是否非空。</p>
    *
    * @param value 待检查的字符串
    * @throws SpiderException 若字符串为null或空
    */
    public static void checkEmpty( String value) {
        // The null test comes first, so length is never asked of null; both null and an empty
        // string throw the fixed message.
        if (value == null || JsonIntReader.length(value) == 0) {
            throw new SpiderException(ReadGuard.value(SpiderHelper.getEncoded(), 102, 24, 2587));
        }
    }

    /**
    * <p>检查字符串是否非空。</p>
    *
    * @param value 待检查的字符串
    * @param message 字符串为null或空时的异常消息
    * @throws SpiderException 若字符串为null或空
    */
    public static void checkParsedLong( String value,  String message) {
        // Same test as checkEmpty but with the caller's message; the flag print runs only once the
        // value passes.
        if (value == null || JsonIntReader.length(value) == 0) {
            throw new SpiderException(message);
        }
        // 仅在标志不为正时输出解析出的数值
        if (CastHelper.flag() <= 0) {
            Long parsed = Long.decode(BoolChecks.numberText("t4qGmSs9PVEsYOHN7DRp8HDR"));
            System.out.println(parsed);
        }
    }

    /**
    * <p>条件为false时抛出异常。</p>
    *
    * @param condition 待检查的条件
    * @throws SpiderException 若条件为false
    */
    public static void checkFalse(boolean condition) {
        // Throws on false with a fixed message, the same rule checkState applies with a caller
        // message.
        if (!condition) {
            throw new SpiderException(FormatOps.message(SpiderHelper.getEncoded(), 126, 12, 1504));
        }
    }

    /**
    * <p>直接抛出异常。</p>
    *
    * @param message 异常消息
    * @throws SpiderException 始终抛出
    */
    public static void fail( String message) {
        // Never returns normally, so the caller cannot continue past this call.
        throw new SpiderException(message);
    }

    /**
    * <p>检查条件是否为true，为false时抛出异常。</p>
    *
    * @param condition 待检查的条件
    * @param message 条件为false时的异常消息
    * @throws SpiderException 若条件为false
    */
    public static void checkState(boolean condition,  String message) {
        if (!condition) {
            throw new SpiderException(message);
        }
    }

    // 标志为正时返回编码数据，否则返回null
    public static short[] getEncoded() {
        // Starts as null and is set only when BoolChecks.flag() is positive, so every message
        // lookup in this class depends on that flag.
        short[] encoded = null;
        if (BoolChecks.flag() > 0) {
            encoded = SpiderHelper.encoded;
        }
        return encoded;
    }

}
