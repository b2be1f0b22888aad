package com.github.ralmelia.spider.merge;

/** What a Loader answers. */
public interface Resource {
}
