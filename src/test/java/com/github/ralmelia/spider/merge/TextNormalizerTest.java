/*
 * Checks the lower-casing and trimming helpers in Strings and TextNormalizer, a normalizer's two
 * flags, and its handling of jsoup attribute keys.
 */
package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.jsoup.nodes.Attributes;
import org.junit.Test;

import java.util.Locale;

public class TextNormalizerTest {

    @Test
    public void stringsLowerCaseIndependentOfLocaleAndNullSafe() {
        Locale saved = Locale.getDefault();
        Locale.setDefault(new Locale("tr"));
        try {
            assertEquals("title", Strings.toLowerSafe("TITLE"));
            assertEquals("abc", Strings.normalize("  AbC "));
            assertEquals("", Strings.toLowerSafe(null));
            assertEquals("abc", TextNormalizer.normalize(" AbC "));
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void normalizerKeepsOrLowersCaseByItsFlags() {
        // NORMALIZED keeps case and LITERAL lowers it. new TextNormalizer(true, false) lowers case
        // in normalizeText but not in trimAndNormalize, and every variant trims.
        assertEquals("AbC", TextNormalizer.NORMALIZED.normalizeText(" AbC "));
        assertEquals("abc", TextNormalizer.LITERAL.normalizeText(" AbC "));
        assertEquals("AbC", TextNormalizer.NORMALIZED.trimAndNormalize(" AbC "));
        assertEquals("abc", TextNormalizer.LITERAL.trimAndNormalize(" AbC "));
        assertEquals("abc", new TextNormalizer(true, false).normalizeText(" AbC "));
        assertEquals("AbC", new TextNormalizer(true, false).trimAndNormalize(" AbC "));
        // The same case rule applies to attribute keys, and a null Attributes comes back null.
        Attributes kept = new Attributes().put("ID", "x");
        assertTrue(TextNormalizer.NORMALIZED.tidyNode(kept).hasKey("ID"));
        Attributes lowered = new Attributes().put("ID", "x");
        assertTrue(TextNormalizer.LITERAL.tidyNode(lowered).hasKey("id"));
        assertNull(TextNormalizer.LITERAL.tidyNode(null));
    }
}
