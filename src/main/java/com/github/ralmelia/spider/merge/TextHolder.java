/*
 * Mutable box for one string that callers can read and replace.
 */
package com.github.ralmelia.spider.merge;

public final class TextHolder {
    public String text;
}
