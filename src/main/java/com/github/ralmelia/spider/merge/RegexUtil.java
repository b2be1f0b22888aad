package com.github.ralmelia.spider.merge;

/** A pattern with the priority and order that OrderComparator sorts by. */
public class RegexUtil {
    public final int priority;
    public final int order;

    public RegexUtil(int priority, int order) {
        this.priority = priority;
        this.order = order;
    }
}
