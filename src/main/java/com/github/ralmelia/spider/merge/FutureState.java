/*
 * Maps state codes 0 to 2 to names. Any other code, negative ones included, reads as CANCELLED.
 */
package com.github.ralmelia.spider.merge;

/** The names of a future's state codes. */
public final class FutureState {

    public static String nameOf(int code) {
        switch (code) {
            case 0:
                return "PENDING";
            case 1:
                return "SUCCESS";
            case 2:
                return "FAILURE";
            default:
                return "CANCELLED";
        }
    }
}
