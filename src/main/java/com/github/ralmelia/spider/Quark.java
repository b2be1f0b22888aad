package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.spider.merge.FileItem;
import com.github.ralmelia.spider.merge.HttpUtil;
import com.github.ralmelia.spider.merge.JsonBuilder;
import com.github.ralmelia.spider.merge.MediaItem;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

/**
 * A share drive. Its share API, under the drive's api address: POST token {"share_id"} answers
 * {"token"}; GET list?share_id&token&fid answers {"list": [FileItem...]}; GET
 * download?share_id&token&fid answers {"url"}. Each request carries the login as its Cookie.
 */
public class Quark {
    public static final Pattern PATTERN = Pattern.compile("https?://pan\\.quark\\.cn/s/(\\w+)");
    static Quark drive = new Quark();
    String login = "";

    protected Pattern pattern() {
        return PATTERN;
    }

    protected String api() {
        return "https://drive.quark.cn/share/";
    }

    public String name() {
        return "Quark";
    }

    public void init(Context context, String login) {
        this.login = login == null ? "" : login;
        register();
    }

    // Makes this the drive that the route serves.
    protected void register() {
        drive = this;
    }

    public boolean matches(String link) {
        return link != null && pattern().matcher(link).find();
    }

    protected Map<String, String> headers() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Cookie", login);
        return headers;
    }

    private String token(String shareId) {
        String text = HttpUtil.postJson(api() + "token", new JSONObject(Collections.singletonMap("share_id", shareId)).toString(), headers());
        return text.isEmpty() ? "" : value(text, "token", "");
    }

    private static JsonObject parse(String text) {
        JsonElement json = JsonParser.parseString(text);
        return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    // The answer's text under the key, or the fallback where it has none.
    private static String value(String text, String key, String fallback) {
        JsonElement value = parse(text).get(key);
        return value == null || value.isJsonNull() ? fallback : value.getAsString();
    }

    // The share's video files, its folders walked, each named under its folder.
    private void walk(String shareId, String token, String fid, String folder, List<FileItem> videos) {
        String text = HttpUtil.get(api() + "list?share_id=" + shareId + "&token=" + token + "&fid=" + fid, headers());
        if (text.isEmpty()) return;
        List<FileItem> items = new Gson().fromJson(parse(text).get("list"), new TypeToken<List<FileItem>>() {}.getType());
        if (items == null) return;
        for (FileItem item : items) {
            if (item.getFileType().equals("folder")) walk(shareId, token, item.getFid(), item.getFileName(), videos);
            else if (item.getObjCategory().equals("video")) videos.add(item.setParent(folder));
        }
    }

    // One vod whose play list names each video file of the share; null for a link of another drive.
    public String detailContent(List<String> ids) {
        Matcher matcher = pattern().matcher(ids.get(0));
        if (!matcher.find()) return null;
        String shareId = matcher.group(1);
        List<FileItem> videos = new ArrayList<>();
        walk(shareId, token(shareId), "0", "", videos);
        List<String> episodes = new ArrayList<>();
        for (FileItem video : videos) episodes.add(video.getDisplayTitle() + "$" + shareId + "+" + video.getFid());
        MediaItem vod = new MediaItem(ids.get(0), shareId, "");
        vod.setPlayFrom(name());
        vod.setPlayUrl(String.join("#", episodes));
        return JsonBuilder.vod(vod);
    }

    // A fresh download address of the file that the play id (share id + file id) names.
    String downloadUrl(String id) {
        String[] parts = id.split("\\+", 2);
        String text = HttpUtil.get(api() + "download?share_id=" + parts[0] + "&token=" + token(parts[0]) + "&fid=" + parts[1], headers());
        return text.isEmpty() ? "" : value(text, "url", "null");
    }

    public String playerContent(String flag, String id, List<String> flags) {
        JsonBuilder result = new JsonBuilder();
        result.setParse(0);
        result.setUrl(downloadUrl(id));
        result.setHeader(new JSONObject(headers()).toString());
        return result.toString();
    }

    // Streams the file that the "id" parameter names.
    public Object[] stream(Map<String, String> params) {
        Response response = HttpUtil.stream(downloadUrl(params.get("id")), headers());
        if (response == null) return new Object[]{404, "text/plain", new ByteArrayInputStream(new byte[0])};
        return new Object[]{response.code(), response.header("Content-Type", "application/octet-stream"), response.body().byteStream()};
    }

    public static Object[] proxy(Map<String, String> params) {
        return drive.stream(params);
    }
}
