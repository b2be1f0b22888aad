/*
 * Maps one JSON share record onto four fields by their serialized keys. parseList turns a whole
 * JSON array of such records into a list with Gson. Callers then read category and title, or
 * convert each record with toVideo.
 */
package com.github.ralmelia.spider.merge;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public final class AliyunShare {
    @SerializedName("alikey")
    private String aliKey;
    @SerializedName("cat")
    private String category;
    @SerializedName("date")
    private String date;
    @SerializedName("title")
    private String title;

    public final MediaItem toVideo() {
        // The link is the fixed share prefix followed by aliKey; a null key is appended as the
        // text "null".
        StringBuilder sb = new StringBuilder("https://www.aliyundrive.com/s/");
        sb.append(this.aliKey);
        return new MediaItem(sb.toString(), this.title, "https://s1.ax1x.com/2023/04/21/p9EUVpR.jpg", this.date);
    }

    public static List<AliyunShare> parseList(String json) {
        Type type = new TypeToken<List<AliyunShare>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getTitle() {
        return this.title;
    }
}
