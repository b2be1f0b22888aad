/*
 * Adapts a per-code-point translator to Translator's index-based contract by reporting how many
 * chars were consumed.
 */
package com.github.ralmelia.spider.merge;

import java.io.IOException;
import java.io.Writer;

/** Translates one code point at a time. */
public abstract class CodePointTranslator extends Translator {

    public abstract boolean translate(int codePoint, Writer out) throws IOException;

    @Override
    public final int translate(CharSequence input, int index, Writer out) throws IOException {
        int codePoint = Character.codePointAt(input, index);
        // A surrogate pair yields 2 and other code points 1. 0 means the subclass declined and
        // nothing was consumed.
        return translate(codePoint, out) ? Character.charCount(codePoint) : 0;
    }
}
