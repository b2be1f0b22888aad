package com.github.ralmelia.spider.merge;

/** An iterator of int values. */
public abstract class IntIterator {

    public abstract int next();

    public abstract boolean hasNext();
}
