/*
 * Starts each ClientHandler on a new daemon thread named with a running count, and tracks live
 * handlers in a synchronized list. Handlers call remove when they finish, and closeAll closes
 * every handler still listed.
 */
package com.github.ralmelia.spider.merge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class RequestRunner {
    protected long requestCount;
    private final List<ClientHandler> handlers = Collections.synchronizedList(new ArrayList());

    public final void exec(ClientHandler clientHandler) {
        this.requestCount++;
        this.handlers.add(clientHandler);
        Thread thread = new Thread(clientHandler);
        // Daemon threads do not keep the JVM running after other threads end.
        thread.setDaemon(true);
        thread.setName(StringBuilderFactory.create("NanoHttpd Request Processor (#").append(this.requestCount).append(")").toString());
        thread.start();
    }

    public final void remove(ClientHandler clientHandler) {
        this.handlers.remove(clientHandler);
    }

    public final void closeAll() {
        // Iterating over a copy avoids walking the live list while closed handlers remove
        // themselves from it.
        Iterator it = new ArrayList(this.handlers).iterator();
        while (it.hasNext()) {
            ((ClientHandler) it.next()).close();
        }
    }
}
