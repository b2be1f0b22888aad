/*
 * Maps a JSON API reply of code, message and data onto Gson-annotated fields, and turns each video
 * entry into a MediaItem for display. fromJson builds the whole tree in one Gson pass.
 * VideoItem.parseList converts a JSON array of videos, and toMediaInfo then cleans each entry into
 * an id, a plain-text name, an absolute picture URL and a duration remark.
 */
package com.github.ralmelia.spider.merge;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.jsoup.Jsoup;

public final class ApiResponse {

    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private ResponseData data;

    /**
     * A fresh Gson is created on every call. The result follows Gson's rules for the input text,
     * so malformed JSON makes Gson throw.
     */
    public static ApiResponse fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, ApiResponse.class);
    }

    /**
     * Never null; a missing "data" yields an empty ResponseData.
     */
    public ResponseData getData() {
        return data == null ? new ResponseData() : data;
    }

    /**
     * One video entry. All fields are strings, and each may be absent, so every use below falls
     * back to "" first.
     */
    public static final class VideoItem {

        @SerializedName("bvid")
        private String bvid;
        @SerializedName("aid")
        private String aid;
        @SerializedName("title")
        private String title;
        @SerializedName("duration")
        private String duration;
        @SerializedName("length")
        private String length;
        @SerializedName("pic")
        private String pic;

        public final MediaItem toMediaInfo() {
            MediaItem item = new MediaItem();
            // The id joins both identifiers with "@", for example bvid "BV1x" and aid "123" give
            // "BV1x@123". When both are missing the id is just "@".
            item.setId(
                    (TextUtils.isEmpty(bvid) ? "" : bvid) + "@" + (TextUtils.isEmpty(aid) ? "" : aid));
            // Parsing the title as HTML and taking text() strips markup such as highlight tags, so
            // "<em>cat</em> video" becomes "cat video".
            item.setName(Jsoup.parse(TextUtils.isEmpty(title) ? "" : title).text());
            item.setPic(getPic().startsWith("//") ? "https:" + getPic() : getPic());
            // duration wins over length. "12:34" gives "12分鐘" (only the part before the first
            // colon), "45" gives "45秒" and "125" gives "2分鐘" (integer division). A duration with
            // no colon that is not an integer makes parseInt throw NumberFormatException.
            item.setRemarks(TextUtils.isEmpty(duration) ? TextUtils.isEmpty(length) ? "" : length
                            : duration.contains(":") ? (duration.split(":")[0] + "分鐘")
                                    : Integer.parseInt(duration) < 60 ? (duration + "秒")
                                            : (Integer.parseInt(duration) / 60 + "分鐘"));
            return item;
        }

          /**
           * The anonymous TypeToken subclass captures List<VideoItem> so Gson can build typed
           * elements rather than maps.
           */
          public static List<VideoItem> parseList(JsonElement result) {
            Type infoType = new TypeToken<List<VideoItem>>() {
            }.getType();
            return new Gson().fromJson(result, infoType);
        }

        public final String getPic() {
            return TextUtils.isEmpty(pic) ? "" : pic;
        }

    }

}
