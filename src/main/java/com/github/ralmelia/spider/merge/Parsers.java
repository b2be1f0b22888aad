package com.github.ralmelia.spider.merge;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Thin wrapper that returns Jsoup.parse's Document.
 */
public final class Parsers {

    public static Document parse(String html) {
        return Jsoup.parse(html);
    }

}
