/*
 * priority reads the priority field of a RegexUtil passed as an Object; any other type throws
 * ClassCastException.
 */
package com.github.ralmelia.spider.merge;

public class OrderKeys {

    public static int priority(Object pattern) {
        return ((RegexUtil) pattern).priority;
    }
}
