package com.github.ralmelia.spider.merge;

/** Joins parts with ", ". */
final class Joiner {

    static Joiner SN() {
        return new Joiner();
    }

    StringBuilder yq(StringBuilder builder, Iterable<?> parts) {
        String separator = "";
        for (Object part : parts) {
            builder.append(separator).append(part);
            separator = ", ";
        }
        return builder;
    }
}
