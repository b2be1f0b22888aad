package com.github.ralmelia.spider.merge;

/** The parent of a Markup node. */
public interface FormatCache {
}
