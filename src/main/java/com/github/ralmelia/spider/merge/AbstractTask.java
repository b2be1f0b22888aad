package com.github.ralmelia.spider.merge;

/** The supertype of BaseTask. */
class AbstractTask {
}
