package com.github.ralmelia.spider.merge;

/**
 * Thin wrapper that returns ArrayStore.parse's Document.
 */
public final class Parsers {

    public static Document parse(String html) {
        final Document document = ArrayStore.parse(html);
        return document;
    }

}
