/*
 * Checks the models that turn listing data into MediaItem objects: VideoItem remarks, id, name and
 * picture, shares turned into links, DataResponse's keyword filter and TypeInfo equality.
 * MediaItem's toString is parsed as JSON to read vod_remarks.
 */
package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoModelsTest {

    private static JsonObject json(MediaItem item) {
        return JsonParser.parseString(item.toString()).getAsJsonObject();
    }

    private static MediaItem video(String json) {
        return new Gson().fromJson(json, ApiResponse.VideoItem.class).toMediaInfo();
    }

    private static String remarks(String json) {
        return json(video(json)).get("vod_remarks").getAsString();
    }

    @Test
    public void videoRemarksFollowDurationThenLength() {
        // duration wins over length: '12:34' gives 12 minutes, '59' stays in seconds, and '125'
        // seconds rounds down to 2 minutes. length is used as it is when there is no duration, and
        // a non-numeric duration throws during conversion.
        assertEquals("12分鐘", remarks("{duration:'12:34',length:'9'}"));
        assertEquals("59秒", remarks("{duration:'59'}"));
        assertEquals("2分鐘", remarks("{duration:'125'}"));
        assertEquals("3:00", remarks("{length:'3:00'}"));
        assertEquals("", remarks("{}"));
        assertThrows(NumberFormatException.class, () -> video("{duration:'abc'}"));
    }

    @Test
    public void videoIdNameAndPicture() {
        // bvid and aid are joined with @, with nothing after it when aid is missing. The em tags
        // are removed from the title. A protocol-relative picture gains https:, a full URL is
        // kept, and no picture gives empty text.
        MediaItem item = video("{bvid:'BV1',aid:'7',title:'<em>a</em>b',pic:'//i0.x/p.jpg'}");
        assertEquals("BV1@7", item.getId());
        assertEquals("ab", item.getName());
        assertEquals("https://i0.x/p.jpg", item.getPic());
        assertEquals("http://x/p.jpg", video("{pic:'http://x/p.jpg'}").getPic());
        MediaItem bare = video("{bvid:'BV2'}");
        assertEquals("BV2@", bare.getId());
        assertEquals("", bare.getPic());
    }

    @Test
    public void aliyunShareListBuildsShareLinks() {
        // alikey becomes the link's last segment and date becomes the remarks. Empty input gives
        // null, not an empty list.
        List<AliyunShare> list = AliyunShare.parseList("[{alikey:'k1',cat:'c',date:'2023',title:'T'}]");
        assertEquals(1, list.size());
        assertEquals("c", list.get(0).getCategory());
        MediaItem item = list.get(0).toVideo();
        assertEquals("https://www.aliyundrive.com/s/k1", item.getId());
        assertEquals("T", item.getName());
        assertEquals("2023", json(item).get("vod_remarks").getAsString());
        assertNull(AliyunShare.parseList(""));
    }

    @Test
    public void dataResponseKeepsItemsWhoseFirstFileNameHasTheKeyword() {
        DataResponse response = new Gson().fromJson("{data:{list:["
                + "{url:'u1',gmtCreate:'d1',fileInfos:[{fileName:'Show S01'},{fileName:'x'}]},"
                + "{url:'u2',gmtCreate:'d2',fileInfos:[{fileName:'Other'},{fileName:'Show'}]}]}}", DataResponse.class);
        // Only the first file name is matched, so the second item, which has Show only in its
        // second file, is dropped. An empty keyword keeps both items, and a default DataResponse
        // gives an empty list.
        List<MediaItem> found = response.getData().filterItems("Show");
        assertEquals(1, found.size());
        assertEquals("u1", found.get(0).getId());
        assertEquals("Show S01", found.get(0).getName());
        assertEquals("d1", json(found.get(0)).get("vod_remarks").getAsString());
        assertEquals(2, response.getData().filterItems("").size());
        assertEquals(0, new DataResponse().getData().filterItems("Show").size());
    }

    @Test
    public void typeInfoEqualityIsByIdOnly() {
        // Equality rests on the id alone; the names and the third argument do not count.
        assertEquals(new TypeInfo("1", "a"), new TypeInfo("1", "b", "f"));
        assertNotEquals(new TypeInfo("1", "a"), new TypeInfo("2", "a"));
        assertNotEquals(new TypeInfo("1", "a"), "1");
    }
}
