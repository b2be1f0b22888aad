package com.github.ralmelia.spider.merge;

/** Settings handed to a Loader. */
public interface Options {
}
