package com.github.ralmelia.spider.merge;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** An iterator whose next element is computed on demand; computeNext answers endOfData() at the end. */
abstract class TokenIterator<T> implements Iterator<T> {
    private T next;
    private boolean ready;
    private boolean done;

    protected abstract T computeNext();

    protected final T endOfData() {
        done = true;
        return null;
    }

    @Override
    public final boolean hasNext() {
        if (!ready && !done) {
            next = computeNext();
            ready = !done;
        }
        return ready;
    }

    @Override
    public final T next() {
        if (!hasNext()) throw new NoSuchElementException();
        ready = false;
        return next;
    }
}
