package com.github.ralmelia.spider.merge;

import java.io.Closeable;

/** Holds something to release; close releases it. */
public class Closer {
    public final Closeable closeable;

    public Closer(Closeable closeable) {
        this.closeable = closeable;
    }

    public static void close(Closer closer) {
        HttpServer.safeClose(closer.closeable);
    }
}
