/*
 * of joins the key and value with '=' and no encoding, so ("a","b") gives "a=b".
 */
package com.github.ralmelia.spider.merge;

public class PairText {

    public static String of(String key, String value) {
        return key + "=" + value;
    }
}
