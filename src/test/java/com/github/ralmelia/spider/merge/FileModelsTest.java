/*
 * Checks file models parsed from lenient JSON with Gson: FileItem titles, size text and name
 * cleanup, then MediaFile kinds by type code and extension, path and URL choice, thumbnail
 * fallback and conversion to a MediaItem. Each assert parses a fresh object, so no state carries
 * over between them.
 */
package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileModelsTest {

    private static FileItem file(String json) {
        return new Gson().fromJson(json, FileItem.class);
    }

    private static MediaFile media(String json) {
        return new Gson().fromJson(json, MediaFile.class);
    }

    @Test
    public void fileItemTitlesAndSizeText() {
        // With a parent and 1000 bytes, the display title puts the formatted size after the
        // parent's 'Show' part. The short title puts that part in brackets, trailing space
        // included, and leaves out the size.
        FileItem item = file("{parent:'Show 12集',file_name:'a.mp4',size:1000}");
        assertEquals("Show [" + Codec.formatSize(1000L) + "] a.mp4", item.getDisplayTitle());
        assertEquals("[Show ] a.mp4", item.getShortTitle());
        assertEquals("1000", item.getSizeText());
        FileItem small = file("{file_name:'b.mp4',size:499}");
        assertEquals("b.mp4", small.getDisplayTitle());
        assertEquals("b.mp4", small.getShortTitle());
        // A zero size gives empty text, not "0".
        assertEquals("", file("{size:0}").getSizeText());
        // Surrounding spaces, the HTML apostrophe entity, the plus and the at signs are all
        // expected to be removed.
        assertEquals("abc.mp4", file("{file_name:' a&#39;b+c@@@.mp4 '}").getFileName());
    }

    @Test
    public void mediaFileKindsByTypeAndExtension() {
        MediaFile ts = media("{name:'a.ts',type:0}");
        assertTrue(ts.isMedia(true) && ts.isMedia(false));
        assertFalse(ts.isViewable(true) || ts.isViewable(false));
        assertFalse(media("{name:'a.mpg',type:0}").isViewable(false));
        // Types 2 and 4 mirror each other: 2 is media only with true and viewable only with false,
        // and 4 is the reverse.
        MediaFile two = media("{name:'a',type:2}");
        assertTrue(two.isMedia(true) && !two.isMedia(false));
        assertTrue(!two.isViewable(true) && two.isViewable(false));
        MediaFile four = media("{name:'a',type:4}");
        assertTrue(!four.isMedia(true) && four.isMedia(false));
        assertTrue(four.isViewable(true) && !four.isViewable(false));
        assertTrue(media("{type:3}").isMedia(true) && media("{type:3}").isMedia(false));
        assertTrue(media("{type:5}").isViewable(false) && !media("{type:5}").isViewable(true));
    }

    @Test
    public void mediaFilePathUrlAndThumbnail() {
        // The path, or the parent when path is absent, sits between prefix and name, with one
        // slash at each joint.
        assertEquals("a/b/c.mp4", media("{path:'/b',name:'c.mp4'}").buildPath("a"));
        assertEquals("a/b/c.mp4", media("{parent:'/b',name:'c.mp4'}").buildPath("a"));
        assertEquals("a/c.mp4", media("{name:'c.mp4'}").buildPath("a"));
        assertEquals("http://x/y", media("{url:'//x/y'}").getUrl());
        assertEquals("https://x/y", media("{raw_url:'https://x/y'}").getUrl());
        assertEquals("", media("{}").getUrl());
        // The fallback applies only to type 1 without a thumbnail; type 0 gives empty text.
        assertEquals("fb", media("{type:1}").getThumbnailOr("fb"));
        assertEquals("", media("{type:0}").getThumbnailOr("fb"));
        assertEquals("t", media("{type:1,thumbnail:'t'}").getThumbnailOr("fb"));
        MediaItem item = media("{path:'/b',name:'c',size:2048,type:1}").toMediaItem("a", "fb");
        assertEquals("a/b/c", item.getId());
        assertEquals("fb", item.getPic());
        assertEquals(Codec.formatSize(2048L),
                JsonParser.parseString(item.toString()).getAsJsonObject().get("vod_remarks").getAsString());
    }
}
