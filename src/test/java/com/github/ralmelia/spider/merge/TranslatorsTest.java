package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

public class TranslatorsTest {

    private static String out;

    private static int octal(String input) throws IOException {
        StringWriter writer = new StringWriter();
        int consumed = new OctalEscapeTranslator().translate(input, 0, writer);
        out = writer.toString();
        return consumed;
    }

    private static String unicode(int codePoint) throws IOException {
        StringWriter writer = new StringWriter();
        return new UnicodeEscaper().translate(codePoint, writer) ? writer.toString() : null;
    }

    @Test
    public void octalTakesUpToThreeDigitsAndThreeOnlyAfterZeroToThree() throws IOException {
        assertEquals(4, octal("\\101x"));
        assertEquals("A", out);
        assertEquals(3, octal("\\477")); // 4 is above 3: two digits only
        assertEquals("'", out);
        assertEquals(2, octal("\\1"));
        assertEquals("\u0001", out);
        assertEquals(0, octal("\\8"));
        assertEquals(0, octal("a\\1"));
        assertEquals("", out);
    }

    @Test
    public void unicodeEscapesOutsidePrintableAscii() throws IOException {
        assertNull(unicode(0x20));
        assertNull(unicode(0x7f));
        assertEquals("\\u001F", unicode(0x1f));
        assertEquals("\\u0080", unicode(0x80));
        assertEquals("\\uD83D\\uDE00", unicode(0x1F600));
    }

    private static Translator consuming(int n, String text) {
        return new Translator() {
            @Override
            public int translate(CharSequence input, int index, Writer writer) throws IOException {
                writer.write(text);
                return n;
            }
        };
    }

    @Test
    public void compositeUsesTheFirstTranslatorThatConsumes() throws IOException {
        Translator[] parts = {consuming(0, ""), new OctalEscapeTranslator(), consuming(9, "z")};
        CompositeTranslator composite = new CompositeTranslator(parts);
        parts[1] = consuming(5, "y"); // the composite keeps its own copy
        StringWriter writer = new StringWriter();
        assertEquals(4, composite.translate("\\101", 0, writer));
        assertEquals("A", writer.toString());
        writer = new StringWriter();
        assertEquals(9, composite.translate("q", 0, writer));
        assertEquals("z", writer.toString());
        assertEquals(0, new CompositeTranslator().translate("\\101", 0, new StringWriter()));
    }
}
