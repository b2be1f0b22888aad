/*
 * An unmodifiable list view that reads through to the array without copying it. AbstractList makes
 * add, set and remove throw UnsupportedOperationException.
 */
package com.github.ralmelia.spider.merge;

import java.util.AbstractList;

/** A fixed-size list view of an array. */
final class ArrayAsList extends AbstractList<Object> {
    private final Object[] values;
    /**
     * Carried for callers only; no list method reads it.
     */
    final boolean isVarargs;

    ArrayAsList(Object[] values, boolean isVarargs) {
        this.values = values;
        this.isVarargs = isVarargs;
    }

    @Override
    public Object get(int index) {
        return values[index];
    }

    @Override
    public int size() {
        return values.length;
    }
}
