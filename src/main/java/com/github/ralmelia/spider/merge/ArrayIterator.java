/*
 * Walks an array front to back as a read-only Iterator, keeping the next position in index.
 */
package com.github.ralmelia.spider.merge;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class ArrayIterator<T> implements Iterator<T> {
    private final T[] array;
    private int index;

    public ArrayIterator(T[] tArr) {
        Validate.checkNotNullParameter(tArr, "array");
        this.array = tArr;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.array.length;
    }

    @Override
    public final T next() {
        // The index is moved forward before the read, so on the out-of-bounds failure it is
        // stepped back; hasNext then stays false and each further call throws
        // NoSuchElementException again.
        try {
            T[] tArr = this.array;
            int i = this.index;
            this.index = i + 1;
            return tArr[i];
        } catch (ArrayIndexOutOfBoundsException e) {
            this.index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
