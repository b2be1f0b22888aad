/*
 * Contract for producing a Resource from a string, Options, two ints and a Hint map, or failing
 * with LoadException.
 */
package com.github.ralmelia.spider.merge;

import java.util.Map;

public interface Loader {
    Resource load(String str, Options options, int i, int i5, Map<Hint, ?> map) throws LoadException;
}
