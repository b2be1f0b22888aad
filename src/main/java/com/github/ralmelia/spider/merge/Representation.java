/*
 * Gson fills one DASH stream's address, codec text and frame rate from the JSON keys baseUrl,
 * codecs and frameRate, and the getters only read them.
 */
package com.github.ralmelia.spider.merge;

import com.google.gson.annotations.SerializedName;

/** One stream of a DASH answer. */
public class Representation {
    @SerializedName("baseUrl")
    private String baseUrl;
    @SerializedName("codecs")
    private String codecs;
    @SerializedName("frameRate")
    private String frameRate;

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getCodecs() {
        return codecs;
    }

    public String getFrameRate() {
        return frameRate;
    }
}
