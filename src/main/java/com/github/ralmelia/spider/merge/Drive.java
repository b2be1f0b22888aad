package com.github.ralmelia.spider.merge;

import com.google.gson.annotations.SerializedName;

/** A drive that files belong to. */
public class Drive {
    @SerializedName("name")
    private String name;

    public Drive(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
