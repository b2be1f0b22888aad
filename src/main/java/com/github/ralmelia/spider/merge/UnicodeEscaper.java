package com.github.ralmelia.spider.merge;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

@Deprecated
public final class UnicodeEscaper extends CodePointTranslator {

    private final int low;
    private final int high;

    @Override
    public final boolean translate(int codePoint, Writer out) throws IOException {
        boolean between = codePoint >= low && codePoint <= high;
        if (!between) {
            if (codePoint > 0xffff) {
                char[] surroundingPair = Character.toChars(codePoint);
                out.write("\\u" + Integer.toHexString(surroundingPair[0]).toUpperCase(Locale.ENGLISH)
                        + "\\u" + Integer.toHexString(surroundingPair[1]).toUpperCase(Locale.ENGLISH));
            } else {
                out.write("\\u");
                char[] HEX_DIGITS = Translator.HEX_DIGITS;
                // Four nibbles, high first, so the result is always four digits. 0x0A gives
                // nibbles 0, 0, 0, 10.
                out.write(HEX_DIGITS[(codePoint >> 12) & 15]);
                out.write(HEX_DIGITS[(codePoint >> 8) & 15]);
                out.write(HEX_DIGITS[(codePoint >> 4) & 15]);
                out.write(HEX_DIGITS[(codePoint) & 15]);
            }
            return true;
        }
        return false;
    }

    public UnicodeEscaper() {
        // So only control characters below 32 and code points above 0x7f are escaped.
        low = 32;
        high = 0x7f;
    }
}
