/*
 * Unchecked exception carrying only a message.
 */
package com.github.ralmelia.spider.merge;

public final class SpiderRuntimeException extends RuntimeException {

    public SpiderRuntimeException(String msg) {
        super(msg);
    }
}
