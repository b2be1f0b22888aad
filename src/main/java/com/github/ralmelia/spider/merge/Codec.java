/*
 * Base64 without line wrapping over UTF-8 text. encode produces the encoded form, convert reverses
 * it, and matches reports whether decoding succeeds. formatSize renders byte counts in steps of
 * 1024.
 */
package com.github.ralmelia.spider.merge;

import android.util.Base64;

import com.github.ralmelia.spider.Init;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/** The text form that saved tokens take (Base64 of their UTF-8 bytes), and size text. */
public class Codec {
    public static final String NAME = "UTF-8";

    public static String encode(String text) {
        return new String(process(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    }

    public static String convert(String text) {
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    public static boolean matches(String text) {
        try {
            Base64.decode(text, Base64.NO_WRAP);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public static byte[] process(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    // The signing key: the host app's package name.
    public static String key() {
        return Init.context().getPackageName();
    }

    public static String formatSize(long size) {
        if (size < 1024) return size + " B";
        String units = "KMGTPE";
        // The highest set bit divided by 10 picks the power of 1024. For 1536, bit 10 is highest,
        // so unit is 1 and the text is "1.50 KB". The cap at 6 keeps charAt in range.
        int unit = Math.min((63 - Long.numberOfLeadingZeros(size)) / 10, units.length());
        return String.format(Locale.US, "%.2f %sB", size / Math.pow(1024, unit), units.charAt(unit - 1));
    }
}
