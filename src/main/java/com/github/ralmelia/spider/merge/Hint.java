package com.github.ralmelia.spider.merge;

/** A key of the hints handed to a Loader. */
public interface Hint {
}
