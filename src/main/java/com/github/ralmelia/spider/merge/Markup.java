/*
 * Describes a markup node: its kind tests, its children, its attributes and its parent.
 */
package com.github.ralmelia.spider.merge;

public interface Markup {


    boolean isText();

    boolean isBlock();

    boolean isRoot();

    Link getChildren();

    Keyed getAttributes();

    boolean isInline();

    FormatCache getParent();
}
