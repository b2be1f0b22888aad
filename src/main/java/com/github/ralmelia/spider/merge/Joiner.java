/*
 * Appends each part's string form to the builder with ", " between parts and none before the
 * first. For example, [a, b, c] gives "a, b, c", and an empty iterable leaves the builder
 * unchanged.
 */
package com.github.ralmelia.spider.merge;

/** Joins parts with ", ". */
final class Joiner {

    static Joiner commaSpace() {
        return new Joiner();
    }

    StringBuilder appendTo(StringBuilder builder, Iterable<?> parts) {
        String separator = "";
        for (Object part : parts) {
            builder.append(separator).append(part);
            separator = ", ";
        }
        return builder;
    }
}
