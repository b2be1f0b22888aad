package com.github.ralmelia.spider.merge;

/** The base of the futures here; Trusted marks those built by this package. */
abstract class FutureBase<V> {

    abstract static class Trusted<V> extends FutureBase<V> {
    }
}
