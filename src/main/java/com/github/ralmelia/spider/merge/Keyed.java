/*
 * Markup subtype that also exposes a string key through key().
 */
package com.github.ralmelia.spider.merge;

public interface Keyed extends Markup {

    /**
     * 返回键。
     */
    String key();
}
