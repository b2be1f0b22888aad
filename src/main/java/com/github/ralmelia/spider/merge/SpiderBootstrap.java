package com.github.ralmelia.spider.merge;

/** The supertype of ArraysKt's array helpers. */
public class SpiderBootstrap {
}
