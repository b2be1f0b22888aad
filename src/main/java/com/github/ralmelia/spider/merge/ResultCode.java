/*
 * A result code whose only constant is OK.
 */
package com.github.ralmelia.spider.merge;

public enum ResultCode {
    OK
}
