package com.github.ralmelia.spider.merge;

import java.util.BitSet;

/** A set of checked positions. */
public class Checker {
    public final BitSet checked = new BitSet();

    public boolean check(int index) {
        return checked.get(index);
    }
}
