/*
 * Gson maps a JSON response of the form data.list[].fileInfos[] onto these nested classes. getData
 * is the entry point, and filterItems turns matching list entries into MediaItem objects through
 * Item.toVideo. A missing data object or list yields an empty result instead of null.
 */
package com.github.ralmelia.spider.merge;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataResponse {

    @SerializedName("data")
    private Data data;

    /**
     * Returns a fresh empty Data when the JSON had no data field, so callers can chain filterItems
     * without a null check.
     */
    public Data getData() {
        return data == null ? new Data() : data;
    }

    public static final class Data {
        @SerializedName("list")
        private List<Item> items;

        public List<MediaItem> filterItems(final String keyword)
        {
            final List<MediaItem> items = new ArrayList<>();

            // The empty list is stored back into the field, so later calls skip this check.
            if (this.items == null) this.items = Collections.emptyList();

            for (final Item item : this.items) {
                // Entries without file infos are dropped before getFirstFileName runs, because it
                // reads index 0; with keyword "ep", names "ep01.mp4" and "trailer" keep only the
                // first.
                if (item.fileInfos == null || item.fileInfos.isEmpty() || !item.getFirstFileName().contains(keyword)) continue;
                items.add(item.toVideo());
            }
            return items;
        }

        public static final class Item {
            @SerializedName("url")
            private String url;

            @SerializedName("gmtCreate")
            private String gmtCreate;

            @SerializedName("fileInfos")
            private List<FileInfo> fileInfos;


            public String getFirstFileName()
            {
                return fileInfos.get(0).getFileName();
            }

            /**
             * Builds the MediaItem from the first file's name as title and the creation time as
             * content text; the picture is the same for every item.
             */
            public MediaItem toVideo()
            {
                final String url = StringHelper.replace(this.url, "", "");
                final String name = fileInfos.get(0).getFileName();
                final String pic = "https://inews.gtimg.com/newsapp_bt/0/13263837859/1000"; // 加载一张固定图
                final String content = gmtCreate;

                return new MediaItem(url, name, pic, content);
            }

            public static final class FileInfo {
                @SerializedName("fileName")
                private String fileName;

                public String getFileName()
                {
                    return fileName;
                }
            }
        }
    }
}
