/*
 * getLevel returns ProxyUtils.seedA XOR 0x22, recomputed on each call.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.ProxyUtils;

public class Levels {

    public static int getLevel() {
        return ProxyUtils.seedA ^ 0x22;
    }
}
