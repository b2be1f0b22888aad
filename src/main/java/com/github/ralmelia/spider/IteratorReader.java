/*
 * Returns the iterator's next item, or null without advancing it when IndexSource.getIndex() is
 * not positive.
 */
package com.github.ralmelia.spider;

import java.util.Iterator;

public class IteratorReader {

    public static Object nextKey(Iterator iterator) {
        return IndexSource.getIndex() > 0 ? iterator.next() : null;
    }
}
