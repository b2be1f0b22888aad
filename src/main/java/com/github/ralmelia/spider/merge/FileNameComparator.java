/*
 * Orders File objects by name alone, ignoring parent directories, using case-sensitive
 * String.compareTo. The one shared instance holds no state.
 */
package com.github.ralmelia.spider.merge;

import java.io.File;
import java.util.Comparator;

public final class FileNameComparator implements Comparator {

    public static final FileNameComparator INSTANCE = new FileNameComparator();

    private FileNameComparator() {}

    @Override
    public final int compare(Object left, Object right) {
        return ((File) left).getName().compareTo(((File) right).getName());
    }
}
