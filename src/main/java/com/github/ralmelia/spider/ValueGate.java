/*
 * Derives a probe number by XOR of CastHelper.seed with a fixed mask.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.CastHelper;

public class ValueGate {

    public static int probe() {
        return CastHelper.seed ^ 0x3c;
    }
}
