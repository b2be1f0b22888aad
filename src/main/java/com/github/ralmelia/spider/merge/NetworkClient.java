package com.github.ralmelia.spider.merge;

/** A client that an HttpClientProvider hands out. */
public interface NetworkClient {
}
