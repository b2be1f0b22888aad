/*
 * Declares a package-private subclass of BaseTask that adds no members.
 */
package com.github.ralmelia.spider.merge;

class TaskAdapter extends BaseTask {
}
