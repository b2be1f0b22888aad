/*
 * Holds one name, fixed at construction and read by getName.
 */
package com.github.ralmelia.spider.merge;

public class SpiderUtils {
    private final String name;

    public SpiderUtils(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
