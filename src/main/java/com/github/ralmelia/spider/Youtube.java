package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.HttpUtil;

public class Youtube {

    // The video page's text; empty when the request fails.
    public static String fetch(String url) {
        return HttpUtil.get(url);
    }
}
