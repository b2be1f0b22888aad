/*
 * Derives a mode number by XOR of CastHelper.seed with a fixed mask.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.CastHelper;

public class ModeSource {

    public static int getMode() {
        return CastHelper.seed ^ 0x51;
    }
}
