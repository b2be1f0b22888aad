package com.github.ralmelia.spider;

import com.github.ralmelia.crawler.Spider;

/** A spider that searches page by page. */
public abstract class PanSso extends Spider {

    @Override
    public abstract String searchContent(String key, boolean quick, String pg);
}
