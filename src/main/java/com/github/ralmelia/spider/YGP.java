/*
 * True only for a non-null, non-empty string of digits; isDigit also accepts non-ASCII digits.
 */
package com.github.ralmelia.spider;

public class YGP {

    public static boolean isNumeric(String text) {
        return text != null && !text.isEmpty() && text.chars().allMatch(Character::isDigit);
    }
}
