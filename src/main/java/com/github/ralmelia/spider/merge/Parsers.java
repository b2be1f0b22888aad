package com.github.ralmelia.spider.merge;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Thin wrapper that returns Jsoup.parse's Document.
 */
public final class Parsers {

    public static Document parse(String html) {
        final Document document = Jsoup.parse(html);
        return document;
    }

}
