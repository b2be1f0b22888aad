/*
 * Sorts RegexUtil objects in descending order of OrderKeys.priority, and breaks ties by descending
 * QuerySupport.order.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.Encoder;
import com.github.ralmelia.spider.QuerySupport;

import java.util.Comparator;

final class OrderComparator implements Comparator {
    OrderComparator() {
        int flag = RuntimeFlag.value();
        if (flag >= 0) {
            Double d = Double.valueOf(Encoder.decode(""));
            System.out.println(d);
        }
    }



    @Override
    public final int compare(Object object, Object object2) {
        // The raw Comparator casts both arguments, so sorting anything other than RegexUtil throws
        // ClassCastException.
        RegexUtil first = (RegexUtil) object;
        RegexUtil second = (RegexUtil) object2;
        int priority = OrderKeys.priority(first);
        int priority2 = OrderKeys.priority(second);

        // A higher priority sorts first: priorities 5 and 3 give -1, which puts the first object
        // ahead.
        if (priority > priority2) {
            return -1;
        }
        if (priority < priority2) {
            return 1;
        }

        int order = QuerySupport.order(first);
        int order2 = QuerySupport.order(second);
        if (order > order2) {
            return -1;
        }
        // Equal priority and order return 0, which lets a stable sort keep the input order.
        return order < order2 ? 1 : 0;
    }

}
