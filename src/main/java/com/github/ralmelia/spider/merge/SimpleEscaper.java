/*
 * Declares a package-private subclass of Member that adds no members.
 */
package com.github.ralmelia.spider.merge;

class SimpleEscaper extends Member {
}
