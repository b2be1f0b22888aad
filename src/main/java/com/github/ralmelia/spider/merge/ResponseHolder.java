package com.github.ralmelia.spider.merge;

/** The last answer written on a connection. */
public final class ResponseHolder {
    Object[] answer;
}
