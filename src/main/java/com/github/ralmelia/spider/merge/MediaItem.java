/*
 * Carries one video or file entry and turns it into JSON with Gson under the vod_ names set by
 * SerializedName, plus type_name. The constructors fill the id, name, picture and optionally the
 * remarks and a folder/file tag; setters fill the other fields. Gson's default settings omit null
 * fields, so an item built from three values writes only those three keys.
 */
package com.github.ralmelia.spider.merge;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/** The host's vod record. */
public class MediaItem {
    @SerializedName("vod_id")
    private String id;
    @SerializedName("vod_name")
    private String name;
    @SerializedName("vod_pic")
    private String pic;
    @SerializedName("vod_remarks")
    private String remarks;
    @SerializedName("vod_tag")
    private String tag;
    @SerializedName("type_name")
    private String typeName;
    @SerializedName("vod_year")
    private String year;
    @SerializedName("vod_area")
    private String area;
    @SerializedName("vod_actor")
    private String actor;
    @SerializedName("vod_director")
    private String director;
    @SerializedName("vod_content")
    private String content;
    @SerializedName("vod_play_from")
    private String playFrom;
    @SerializedName("vod_play_url")
    private String playUrl;

    public MediaItem() {
    }

    public MediaItem(String id, String name, String pic) {
        this.id = id;
        this.name = name;
        this.pic = pic;
    }

    public MediaItem(String id, String name, String pic, String remarks) {
        this(id, name, pic);
        this.remarks = remarks;
    }

    public MediaItem(String id, String name, String pic, String remarks, boolean folder) {
        this(id, name, pic, remarks);
        // The flag picks the tag text: true gives "folder" and false gives "file". The other
        // constructors leave tag null, so it is omitted from the JSON.
        this.tag = folder ? "folder" : "file";
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPlayFrom(String playFrom) {
        this.playFrom = playFrom;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    /** Updates the status text shown under the item (its remarks). */
    public void update(String remarks) {
        this.remarks = remarks;
    }

    @Override
    public String toString() {
        // Builds a new Gson on each call. For example, new MediaItem("1","A","p") gives
        // {"vod_id":"1","vod_name":"A","vod_pic":"p"}.
        return new Gson().toJson(this);
    }
}
