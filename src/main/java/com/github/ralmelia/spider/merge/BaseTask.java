/*
 * Declares a package-private subclass of AbstractTask that adds no members.
 */
package com.github.ralmelia.spider.merge;

class BaseTask extends AbstractTask {
}
