/*
 * Thin static wrappers: a string decoder passed through to ProxyUtils, UTF-8 form encoding of
 * query text, and two gated helpers. Those helpers parse HTML with Jsoup or render a JsonBuilder,
 * and they answer null when KeyConstants.gate() is not positive.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.ProxyUtils;
import com.github.ralmelia.spider.merge.JsonBuilder;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class ParseUtil {

    public static String decode(short[] data, int offset, int length, int key) {
        return ProxyUtils.decodeShorts(data, offset, length, key);
    }

    public static String encode(String text) {
        // Form-style encoding: a space becomes '+', not %20.
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    public static Document parse(Object html) {
        if (!(KeyConstants.gate() > 0)) return null;
        return Jsoup.parse((String) html);
    }

    public static String toJson(Object result) {
        if (!(KeyConstants.gate() > 0)) return null;
        return ((JsonBuilder) result).toString();
    }
}
