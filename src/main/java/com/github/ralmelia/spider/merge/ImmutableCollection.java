/*
 * Base for read-only collections: subclasses supply an unmodifiable iterator and a bulk copy into
 * an array, and add always throws UnsupportedOperationException.
 */
package com.github.ralmelia.spider.merge;

import java.util.AbstractCollection;

/** A collection that refuses changes. */
abstract class ImmutableCollection<E> extends AbstractCollection<E> {

    public abstract UnmodifiableIterator<E> unmodifiableIterator();

    abstract int copyIntoArray(Object[] dst);

    @Override
    public final boolean add(E e) {
        throw new UnsupportedOperationException();
    }
}
