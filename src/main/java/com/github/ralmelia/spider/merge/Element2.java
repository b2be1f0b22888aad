package com.github.ralmelia.spider.merge;

/** A function from one object to another. */
interface Element2 {
    Object apply(Object input);
}
