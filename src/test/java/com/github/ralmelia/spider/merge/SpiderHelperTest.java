/*
 * Covers SpiderHelper's guards, which throw SpiderException with the given message when their rule
 * breaks, and logChunked, whose output Robolectric's ShadowLog records per tag.
 */
package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpiderHelperTest {

    @Test
    public void checksThrowSpiderExceptionOnlyWhenTheirRuleBreaks() {
        // The passing calls come first. checkTrue passes on false and throws on true, checkFalse
        // does the reverse, and checkEmpty throws for null or empty text but not for "x".
        SpiderHelper.checkNotNull("x");
        SpiderHelper.checkTrue(false);
        SpiderHelper.checkFalse(true);
        SpiderHelper.checkEmpty("x");
        SpiderHelper.checkParsedLong("not a number", "m"); // only emptiness is checked
        SpiderHelper.checkState(true, "m");
        assertThrows(SpiderException.class, () -> SpiderHelper.checkNotNull(null));
        assertThrows(SpiderException.class, () -> SpiderHelper.checkTrue(true));
        assertThrows(SpiderException.class, () -> SpiderHelper.checkFalse(false));
        assertThrows(SpiderException.class, () -> SpiderHelper.checkEmpty(null));
        assertThrows(SpiderException.class, () -> SpiderHelper.checkEmpty(""));
        assertEquals("no id", assertThrows(SpiderException.class, () -> SpiderHelper.checkParsedLong(null, "no id")).getMessage());
        assertEquals("empty", assertThrows(SpiderException.class, () -> SpiderHelper.checkParsedLong("", "empty")).getMessage());
        assertEquals("bad", assertThrows(SpiderException.class, () -> SpiderHelper.checkState(false, "bad")).getMessage());
        assertEquals("stop", assertThrows(SpiderException.class, () -> SpiderHelper.fail("stop")).getMessage());
    }

    @Test
    public void logChunkedLogsShortOnceAndPagesLongMultibyteTextWithoutLoss() {
        SpiderHelper.logChunked("short", "hello");
        List<ShadowLog.LogItem> one = ShadowLog.getLogsForTag("short");
        assertEquals(1, one.size());
        assertEquals("hello", one.get(0).msg);
        // 4 is Log.INFO, so short text is logged once at info level.
        assertEquals(4, one.get(0).type);

        // The same 3000 characters give one entry as ASCII but three as Hangul, so pages are sized
        // in UTF-8 bytes. Since 9000 bytes make three pages, a page holds at least 3000 bytes and
        // fewer than 4500.
        String ascii = new String(new char[3000]).replace('\0', 'a'); // 3000 bytes: one entry
        SpiderHelper.logChunked("ascii", ascii);
        assertEquals(1, ShadowLog.getLogsForTag("ascii").size());
        assertEquals(ascii, ShadowLog.getLogsForTag("ascii").get(0).msg);

        StringBuilder text = new StringBuilder(); // 3000 Hangul syllables, 3 bytes each: 9000 bytes
        for (int i = 0; i < 3000; i++) text.append((char) (0xAC00 + i % 100));
        SpiderHelper.logChunked("long", text.toString());
        List<ShadowLog.LogItem> pages = ShadowLog.getLogsForTag("long");
        assertEquals(3, pages.size());
        StringBuilder joined = new StringBuilder();
        for (ShadowLog.LogItem page : pages) {
            // Only characters in the syllable range used above are kept when joining. Other text
            // on a page does not affect the check, while a lost or split syllable would.
            page.msg.chars().filter(c -> c >= 0xAC00 && c < 0xAC64).forEach(c -> joined.append((char) c));
        }
        assertEquals(text.toString(), joined.toString());
    }
}
