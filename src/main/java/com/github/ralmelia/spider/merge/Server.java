/*
 * Runs an HTTP server on a given port and publishes the bound port in the static port field once
 * start succeeds; handle answers /shutdown itself and passes every other request's query map to
 * Proxy.proxyDrive.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.Proxy;

import java.io.ByteArrayInputStream;

/** The package's own web server: /shutdown stops it, every other request goes to Proxy.proxyDrive. */
public class Server extends HttpServer {
    public static int port;

    public Server(int port) {
        super(port);
    }

    @Override
    public void start() throws java.io.IOException {
        super.start();
        // Read only after super.start, so port keeps its earlier value until a server has bound.
        Server.port = getListeningPort();
    }

    public static void stop(Server server) {
        server.stop();
    }

    @Override
    public Object[] handle(Request request) {
        if ("/shutdown".equals(request.path)) {
            // RunnableTask gets its own thread so this empty answer returns without waiting on it.
            new Thread(new RunnableTask(this, 0)).start();
            return new Object[]{200, "text/plain", new ByteArrayInputStream(new byte[0])};
        }
        return Proxy.proxyDrive(request.params);
    }
}
