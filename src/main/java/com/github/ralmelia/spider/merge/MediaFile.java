/*
 * Represents one entry from a file-listing API. The alternate JSON names let Gson accept several
 * field spellings. The integer type decides whether an entry is a folder, media or viewable, with
 * ".ts" and ".mpg" names overriding the type. The toMediaItem variants build a MediaItem from
 * buildPath, the name, a thumbnail with folder fallback, and either a formatted size or a drive
 * name. createPlaylist makes a synthetic entry that shares a source entry's path.
 */
package com.github.ralmelia.spider.merge;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class MediaFile {

    /**
     * Gson accepts either key for each alternate pair. If both keys appear in the JSON, the one
     * read last wins.
     */
    @SerializedName(value = "path", alternate = {"parent"})
    private String path;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "url", alternate = {"raw_url"})
    private String url;
    @SerializedName(value = "size")
    private long size;
    @SerializedName(value = "type")
    private int type;
    @SerializedName(value = "modified", alternate = {"updated_at"})
    private String modifiedAt;
    @SerializedName(value = "thumb", alternate = {"thumbnail"})
    private String thumbnail;

    public MediaItem toMediaItem(String from, String thumbnailUrl) {
        return new MediaItem(buildPath(from), getName(), getThumbnailOr(thumbnailUrl),
                Codec.formatSize(size), isFolder());
    }

    public final String buildPath(String from) {
        // No separator is put between from and path. from "/drive", path "/movies" and name
        // "a.mp4" give "/drive/movies/a.mp4", but path "movies" would give "/drivemovies/a.mp4".
        return from + (TextUtils.isEmpty(path) ? "" : path) + "/" + getName();
    }

    public Date parseModifiedDate() {
        try {
            // The pattern expects text such as "2020-01-02T03:04:05.000+0800". Z accepts RFC 822
            // offsets such as +0800 but not a literal "Z". Any failure, including a null
            // modifiedAt, returns the current time instead.
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault()).parse(modifiedAt);
        } catch (Exception ignored) {
            return new Date();
        }
    }

    public String getUrl() {
        if (TextUtils.isEmpty(url))
            return "";
        // Protocol-relative URLs are given "http:" here, while other URLs pass through unchanged.
        return url.startsWith("//") ? "http:" + url : url;
    }

    public String getThumbnailOr(String thumbnailUrl) {
        String url = TextUtils.isEmpty(thumbnail) ? "" : thumbnail;
        // Only folders take the fallback. A file without its own thumbnail gets "".
        if (url.isEmpty() && isFolder())
            url = thumbnailUrl;
        return url;
    }

    public static MediaFile createPlaylist(MediaFile item, String thumbnailUrl) {
        MediaFile result = new MediaFile();
        // The synthetic entry keeps type 0 and size 0, so it is not a folder, and the "path" it
        // copies drives buildPath for it.
        result.name = "播放列表";
        result.path = item.path;
        result.thumbnail = thumbnailUrl;
        return result;
    }

    public static List<MediaFile> parseList(String content) {
        Type mediaListType = new TypeToken<List<MediaFile>>() {
        }.getType();
        return new Gson().fromJson(content, mediaListType);
    }

    /**
     * Names ending in ".ts" or ".mpg" count as media whatever their type. Otherwise strict mode
     * accepts types 2 and 3, and lenient mode accepts types 3 and 4. Type 4 is thus media only
     * when not strict.
     */
    public final boolean isMedia(boolean strictMode) {
        final boolean extraFormat = getName().endsWith(".ts") || getName().endsWith(".mpg");
        if (extraFormat) {
            return true;
        }
        if (strictMode) {
            return type == 2 || type == 3;
        }
        return type == 3 || type == 4;
    }

    /**
     * The same two extensions are never viewable. Otherwise strict mode accepts types 0 and 4, and
     * lenient mode accepts types 0, 2 and 5. Type 2 is therefore media in strict mode but viewable
     * in lenient mode.
     */
    public final boolean isViewable(boolean strictMode) {
        final boolean extraFormat = getName().endsWith(".ts") || getName().endsWith(".mpg");
        if (extraFormat) {
            return false;
        }
        if (strictMode) {
            return type == 0 || type == 4;
        }
        return type == 0 || type == 2 || type == 5;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public final boolean isFolder() {
        return type == 1;
    }

    public final MediaItem toMediaItemWith(Drive drive, String sorting) {
        // The drive name is both the path prefix and the fourth MediaItem argument. The sorting
        // argument is passed to getThumbnailOr as the folder thumbnail fallback.
        return new MediaItem(buildPath(drive.getName()), getName(), getThumbnailOr(sorting), drive.getName(),
                isFolder());
    }

    public final long getSize() {
        return size;
    }
}
