package com.github.ralmelia.spider.merge;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

/** Translates text a piece at a time: each call consumes some characters at an index. */
public abstract class Translator {
    static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    // Writes the translation of the text at index and answers how many characters it consumed.
    public abstract int translate(CharSequence input, int index, Writer out) throws IOException;

    public final String translate(CharSequence input) {
        StringWriter out = new StringWriter();
        try {
            for (int index = 0; index < input.length(); ) {
                int consumed = translate(input, index, out);
                if (consumed == 0) {
                    int codePoint = Character.codePointAt(input, index);
                    out.write(Character.toChars(codePoint));
                    index += Character.charCount(codePoint);
                } else {
                    index += consumed;
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toString();
    }
}
