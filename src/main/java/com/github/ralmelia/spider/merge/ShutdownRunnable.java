package com.github.ralmelia.spider.merge;

public final class ShutdownRunnable implements Runnable {
    public static final ShutdownRunnable INSTANCE = new ShutdownRunnable();

    @Override
    public final void run() {
        // Asks the local server on loopback to shut down. Server.port is read when this runs, not
        // when it is created.
        StringBuilder sb = new StringBuilder("http://127.0.0.1:");
        sb.append(Server.port);
        sb.append("/shutdown");
        HttpUtil.get(sb.toString());
    }

    private ShutdownRunnable() {
    }
}
