/*
 * Collects the pieces of a result answer — categories, items, filters, play url and header, the
 * parse flag and paging numbers — and turns them into JSON with Gson under the names in the
 * SerializedName annotations. Gson's default settings omit null fields, so only the values that
 * were set appear. toJson and vod are shortcuts for the common list answers.
 */
package com.github.ralmelia.spider.merge;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/** The host's result record. */
public class JsonBuilder {
    @SerializedName("class")
    private List<TypeInfo> classes;
    @SerializedName("list")
    private List<MediaItem> list;
    // org.json's object is not Gson's: toString() adds it as parsed JSON
    private transient JSONObject filters;
    @SerializedName("url")
    private String url;
    @SerializedName("header")
    private String header;
    @SerializedName("parse")
    private Integer parse;
    @SerializedName("page")
    private Integer page;
    @SerializedName("pagecount")
    private Integer pageCount;
    @SerializedName("limit")
    private Integer limit;
    @SerializedName("total")
    private Integer total;

    public void setClasses(List<TypeInfo> classes) {
        this.classes = classes;
    }

    public void setList(List<MediaItem> list) {
        this.list = list;
    }

    public void setFilters(JSONObject filters) {
        this.filters = filters;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * The boxed Integer fields stay null until set, so numbers that were never set are omitted
     * rather than written as 0.
     */
    public void setParse(int parse) {
        this.parse = parse;
    }

    public void setPage(int page, int pageCount, int limit, int total) {
        this.page = page;
        this.pageCount = pageCount;
        this.limit = limit;
        this.total = total;
    }

    public JsonBuilder withList(List list) {
        setList(list);
        return this;
    }

    public JsonBuilder build() {
        return this;
    }

    // The host's JSON text of the result.
    @Override
    public String toString() {
        // Gson skips the transient filters field. It is added afterwards by reparsing org.json's
        // text into a Gson tree, so it appears as a nested object, not a string.
        JsonObject json = new Gson().toJsonTree(this).getAsJsonObject();
        if (filters != null) json.add("filters", JsonParser.parseString(filters.toString()));
        return json.toString();
    }


    public static String toJson(List categories, List list, JSONObject filters) {
        JsonBuilder result = new JsonBuilder();
        result.setClasses(categories);
        result.setList(list);
        result.setFilters(filters);
        return result.toString();
    }

    /**
     * Wraps a single item as the list, giving {"list":[{...}]}.
     */
    public static String vod(MediaItem item) {
        return new JsonBuilder().withList(Collections.singletonList(item)).toString();
    }
}
