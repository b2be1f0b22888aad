/*
 * File helpers: writing text through FileUtil, naming a path under the app's files folder, and
 * rejecting a range end beyond a size.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.Init;

import java.io.File;

public class FileResolver {

    public static void write(File file, String text) {
        FileUtil.write(file, text);
    }

    // A file under the app's files folder.
    public static File resolveFile(String path) {
        return new File(Init.context().getFilesDir(), path);
    }

    public static void checkRange(int end, int size) {
        // An end equal to size passes; only a larger one throws.
        if (end > size) throw new IndexOutOfBoundsException("toIndex (" + end + ") is greater than size (" + size + ").");
    }
}
