/*
 * Derives an int by XORing PlatformHelper.base with a fixed constant.
 */
package com.github.ralmelia.parser;

public class ParseGuard {

    public static int gateParse() {
        return PlatformHelper.base ^ 0x13;
    }
}
