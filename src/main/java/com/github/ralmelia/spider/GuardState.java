/*
 * Returns CastHelper.seed XORed with a constant; FieldOps and ItemOps set item fields only when it
 * is positive.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.CastHelper;

public class GuardState {

    public static int flag() {
        return CastHelper.seed ^ 0x1d;
    }
}
