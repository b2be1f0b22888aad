package com.github.ralmelia.spider.merge;

import java.io.File;

/** Where the package keeps its data, and the member state. */
public class Env {
    public static final Env instance = new Env();
    public static int state;
    public final Paths paths = new Paths();

    public static final class Paths {
        public File dataPath() {
            return FileResolver.resolveFile("member.json");
        }
    }
}
