/*
 * Represents a shared-drive file or folder entry read from JSON, with an optional parent label set
 * afterwards. The title builders combine the bracketed parent tag, a formatted size and a cleaned
 * file name into display strings. Nested entries are exposed through getChildren. Several methods
 * read the raw fileName and size fields directly, so those must be set before building titles.
 */
package com.github.ralmelia.spider.merge;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class FileItem {

    @SerializedName("parent")
    private String parent;
    @SerializedName(value = "fid")
    private String fid;
    @SerializedName(value = "file_name")
    private String fileName;
    @SerializedName(value = "file_type")
    private String fileType;
    @SerializedName(value = "obj_category")
    private String objCategory;
    @SerializedName(value = "stoken")
    private String stoken;
    @SerializedName(value = "file_extension")
    private String fileExtension;
    @SerializedName(value = "size")
    private Long size;
    @SerializedName(value = "share_fid_token")
    private String shareFidToken;
    @SerializedName(value = "avatar_url")
    private String avatarUrl;
    @SerializedName(value = "list")
    private List<FileItem> list;
    @SerializedName(value = "title")
    private String title;

    /**
     * Only fid is set here. Other fields stay null until Gson fills them or setParent is called.
     */
    public FileItem(String fid) {
        this.fid = fid;
    }

    public final String getDisplayTitle() {
        // Example: parent "Show 12集", file "ep1.mp4", size 1000. The tag "[Show 12集]" loses "12集",
        // then spaces and brackets, leaving "Show". The size is added in brackets because 1000 ≥
        // 500, and the cleaned name comes last. The raw fileName is removed from the tag, and size
        // is unboxed, so both must be non-null.
        String result = TextUtils
                .join(" ",
                        Arrays.asList(getParentTag().replaceAll("\\d+集", "")
                                .replace(fileName, "")
                                .replaceAll(" ", "").replaceAll("\\[", "")
                                .replaceAll("\\]", ""),
                                size.longValue() >= 500L ? "[" + Codec.formatSize(size) + "]" : "",
                                getFileName()))
                .trim();
        return result;
    }

    public final String getParentTag() {
        // An empty parent yields "" rather than "[]", which keeps the joined titles free of stray
        // brackets.
        return TextUtils.isEmpty(parent) ? "" : "[" + parent + "]";
    }


    public final String getShortTitle() {
        // Unlike getDisplayTitle, this keeps the brackets and spaces of the parent tag and adds no
        // size. "[Show 12集]" with "ep1.mp4" gives "[Show ] ep1.mp4".
        final String join = TextUtils.join(" ", Arrays.asList(
                getParentTag().replaceAll("\\d+集", ""), getFileName())).trim();
        return join;
    }

    public final String getSizeText() {
        // Zero gives "". Otherwise the raw number is printed unformatted. Comparing with 0 unboxes
        // size, so a null size throws.
        return size == 0 ? "" : String.valueOf(size);
    }

    public final String getFileType() {
        return TextUtils.isEmpty(fileType) ? "" : fileType;
    }

    public final String getFid() {
        return TextUtils.isEmpty(fid) ? "" : fid;
    }

    public final FileItem setParent(String parent) {
        this.parent = parent;
        return this;
    }

    public final String getShareFidToken() {
        return TextUtils.isEmpty(shareFidToken) ? "" : shareFidToken;
    }

    public final List<FileItem> getChildren() {
        // A missing "list" gives an immutable empty list, so callers can iterate without a null
        // check but cannot add to it.
        return list == null ? Collections.emptyList() : list;
    }

    public final String getObjCategory() {
        return TextUtils.isEmpty(objCategory) ? "" : objCategory;
    }

    /**
     * Removes "&#39;" entirely, then "+" and "@@@", and then trims.
     */
    public final String getFileName() {
        return TextUtils.isEmpty(fileName) ? "" : fileName.replaceAll("&#39;", "").replace("+", "")
                .replace("@@@", "").trim();
    }

}
