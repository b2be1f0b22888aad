/*
 * Callback that takes an int code, an int of flags and a success boolean.
 */
package com.github.ralmelia.spider.merge;

public interface WebCallback {
    void onResult(int code, int flags, boolean success);
}
