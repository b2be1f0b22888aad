/*
 * Generic supplier whose get returns an untyped Object; the method does not use the three type
 * parameters.
 */
package com.github.ralmelia.spider.merge;

public interface Provider<P1, P2, R> {
    Object get();
}
