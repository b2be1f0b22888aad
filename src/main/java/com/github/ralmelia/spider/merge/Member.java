package com.github.ralmelia.spider.merge;

/** The common supertype of SimpleEscaper. */
class Member {
}
