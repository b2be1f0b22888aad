package com.github.ralmelia.spider;

import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import com.github.ralmelia.parser.CastHelper;
import com.github.ralmelia.parser.CommonUtils;
import com.github.ralmelia.parser.WebJsonUtils;
import com.github.ralmelia.spider.merge.AppHolder;
import com.github.ralmelia.spider.merge.HttpUtil;
import com.github.ralmelia.spider.merge.MediaItem;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.regex.Pattern;

public class FeatureOps {

    public static int choice() {
        return CastHelper.seed ^ 0x0f;
    }

    public static int gateFeature() {
        return CastHelper.seed ^ 0x53;
    }

    public static int probe() {
        return CastHelper.seed ^ 0x28;
    }

    public static int status() {
        return CastHelper.seed ^ 0x46;
    }

    public static String decodeSlice(short[] data, int offset, int length, int key) {
        return WebJsonUtils.decodeShorts(data, offset, length, key);
    }

    public static String decodeString(short[] data, int offset, int length, int key) {
        return CommonUtils.decodeChars(data, offset, length, key);
    }

    // Proxy's case labels are the String.hashCode values of its request types.
    public static int hash(String type) {
        return CastHelper.hash(type);
    }

    // Hands the context to the Aliyun client, which keeps its token file under it.
    public static void attach(Context context) {
        CastHelper.init(AppHolder.get(), context);
    }

    public static Looper mainLooper() {
        return probe() > 0 ? Looper.getMainLooper() : null;
    }

    // The first port from 6677 that is free to listen on (-1 when none up to 6999 is).
    public static int level() {
        for (int port = 6677; port < 7000; port++) {
            try (ServerSocket socket = new ServerSocket(port)) {
                return port;
            } catch (IOException e) {
                // taken: try the next one
            }
        }
        return -1;
    }

    // Fetches the address with the headers it was given.
    public static String replaceParams(String url, HashMap<String, String> headers) {
        return status() > 0 ? HttpUtil.get(url, headers) : null;
    }

    // The caller hands the link, which is the item's id.
    public static void setDesc(MediaItem item, Object link) {
        if (status() > 0) item.setId((String) link);
    }

    public static String[] split(String text, Object separator) {
        return status() > 0 ? text.split(Pattern.quote((String) separator)) : null;
    }

    public static byte[] toBytes(String base64, int flags) {
        return status() > 0 ? Base64.decode(base64, flags) : null;
    }
}
