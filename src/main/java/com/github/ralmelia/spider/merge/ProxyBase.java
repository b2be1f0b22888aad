/*
 * Package-private subclass that adds nothing to LookupTranslator and takes all its behaviour from
 * it.
 */
package com.github.ralmelia.spider.merge;

class ProxyBase extends LookupTranslator {}
