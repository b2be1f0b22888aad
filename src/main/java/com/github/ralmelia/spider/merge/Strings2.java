package com.github.ralmelia.spider.merge;

public class Strings2 {

    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
