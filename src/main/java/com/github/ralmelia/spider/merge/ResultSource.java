package com.github.ralmelia.spider.merge;

/** Takes the text that a task delivers. */
public interface ResultSource {
    void accept(String text);
}
