/*
 * Answers seedB XOR 0x19, which always has the same sign as seedB.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.WebJsonUtils;

public class RuntimeFlag {

    public static int value() {
        return WebJsonUtils.seedB ^ 0x19;
    }
}
