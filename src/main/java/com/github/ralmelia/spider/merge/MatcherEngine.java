package com.github.ralmelia.spider.merge;

/** Splits at each character that its matcher matches. */
final class MatcherEngine implements Splitter.Engine {
    final CharMatcher separator;

    MatcherEngine(CharMatcher separator) {
        this.separator = separator;
    }
}
