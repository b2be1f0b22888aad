/*
 * Subclasses supply only hasNext and next; remove is final, so no subclass can allow it.
 */
package com.github.ralmelia.spider.merge;

import java.util.Iterator;

/** An iterator that refuses remove. */
abstract class UnmodifiableIterator<E> implements Iterator<E> {

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
