package com.github.ralmelia.spider.merge;

/** A source that may stand for another; resolve follows to the last one. */
public class MjSource {
    public MjSource target;

    public MjSource resolve() {
        return target == null ? this : target.resolve();
    }
}
