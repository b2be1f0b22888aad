package com.github.ralmelia.spider.merge;

/** A function from one object to another. */
interface ObjectFunction {
    Object apply(Object input);
}
