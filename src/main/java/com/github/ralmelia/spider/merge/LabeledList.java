/*
 * Pairs a text label with a raw, untyped ArrayList of items. Both are public mutable fields.
 */
package com.github.ralmelia.spider.merge;

import java.util.ArrayList;

public final class LabeledList {

    public String label;
    public ArrayList items;

}
