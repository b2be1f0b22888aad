/*
 * Returns CommonUtils.sentinel XOR 0x31, which is negative exactly when sentinel is.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.CommonUtils;

public class FlagSource {

    public static int flag() {
        return CommonUtils.sentinel ^ 0x31;
    }
}
