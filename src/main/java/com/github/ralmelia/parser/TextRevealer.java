/*
 * Passes a string through PlatformHelper.transform and returns whatever comes back.
 */
package com.github.ralmelia.parser;

public class TextRevealer {

    public static String revealText(String value) {
        return PlatformHelper.transform(value);
    }
}
