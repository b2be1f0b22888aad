package com.github.ralmelia.spider.merge;

/** A source that may stand for another; resolve follows to the last one. */
public class LinkedSource {
    public LinkedSource target;

    public LinkedSource resolve() {
        return target == null ? this : target.resolve();
    }
}
