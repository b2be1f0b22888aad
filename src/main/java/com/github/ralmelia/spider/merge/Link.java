package com.github.ralmelia.spider.merge;

/** The children of a Markup node. */
public interface Link {
}
