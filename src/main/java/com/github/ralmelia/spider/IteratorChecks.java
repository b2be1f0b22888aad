/*
 * Reports whether the iterator has more items, and gives false whenever IndexSource.getIndex() is
 * not positive.
 */
package com.github.ralmelia.spider;

import java.util.Iterator;

public class IteratorChecks {

    public static boolean hasMore(Iterator iterator) {
        return IndexSource.getIndex() > 0 && iterator.hasNext();
    }
}
