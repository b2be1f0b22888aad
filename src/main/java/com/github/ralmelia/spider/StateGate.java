/*
 * Derives a probe number by XOR of CommonUtils.sentinel with a fixed mask.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.CommonUtils;

public class StateGate {

    public static int probe() {
        return CommonUtils.sentinel ^ 0x2a;
    }
}
