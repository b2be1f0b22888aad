/*
 * At the given index, tries the table's keys from the longest length down and writes the value of
 * the first match. It returns how many input characters were consumed, or 0 with nothing written
 * when no key matches. A later pair with the same key replaces the earlier one.
 */
package com.github.ralmelia.spider.merge;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

/** Replaces the longest text at the index that its table holds by the table's value. */
public class LookupTranslator extends Translator {
    private final Map<String, String> lookup = new HashMap<>();
    private int longest;

    public LookupTranslator(CharSequence[]... pairs) {
        for (CharSequence[] pair : pairs) {
            lookup.put(pair[0].toString(), pair[1].toString());
            longest = Math.max(longest, pair[0].length());
        }
    }

    @Override
    public int translate(CharSequence input, int index, Writer out) throws IOException {
        // Lengths are capped by the characters left: with a longest key of 4 and 2 characters
        // left, lengths 2 and then 1 are tried.
        for (int length = Math.min(longest, input.length() - index); length > 0; length--) {
            String value = lookup.get(input.subSequence(index, index + length).toString());
            if (value != null) {
                out.write(value);
                return length;
            }
        }
        return 0;
    }
}
