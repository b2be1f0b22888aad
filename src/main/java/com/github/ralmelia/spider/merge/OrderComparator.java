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
        RegexUtil regexUtil = (RegexUtil) object;
        RegexUtil regexUtil2 = (RegexUtil) object2;
        int priority = OrderKeys.priority(regexUtil);
        int priority2 = OrderKeys.priority(regexUtil2);

        int value = -1;
        if (priority > priority2) {
            return value;
        }
        if (priority < priority2) {
            return 1;
        }

        int order = QuerySupport.order(regexUtil);
        int order2 = QuerySupport.order(regexUtil2);
        if (order > order2) {
            return value;
        }
        value = order < order2 ? 1 : 0;
        return value;
    }

}
