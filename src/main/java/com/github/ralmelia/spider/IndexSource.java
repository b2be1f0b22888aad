/*
 * Returns CastHelper.seed XORed with a constant; the iterator helpers act only when it is
 * positive.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.CastHelper;

public class IndexSource {

    public static int getIndex() {
        return CastHelper.seed ^ 0x27;
    }
}
