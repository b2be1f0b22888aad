package com.github.ralmelia.spider.merge;

/** Thrown by SpiderHelper's checks with their message. */
public class SpiderException extends RuntimeException {

    public SpiderException(String message) {
        super(message);
    }
}
