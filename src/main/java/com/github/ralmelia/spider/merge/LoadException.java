package com.github.ralmelia.spider.merge;

/** Thrown by a Loader that cannot read its input. */
public class LoadException extends Exception {

    public LoadException(String message) {
        super(message);
    }
}
