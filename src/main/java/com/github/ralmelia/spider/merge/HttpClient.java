package com.github.ralmelia.spider.merge;

/** ApiResponse's data. */
public class HttpClient extends Gj {
}
