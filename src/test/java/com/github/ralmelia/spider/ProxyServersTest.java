/*
 * Tests that Proxy finds the package's own Server on a port from 6677 up to below 7000, that
 * getUrl follows a running HostServer, and that ShutdownRunnable closes the own server's socket.
 */
package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.ralmelia.crawler.HostServer;
import com.github.ralmelia.spider.merge.Server;
import com.github.ralmelia.spider.merge.ShutdownRunnable;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ConnectException;
import java.net.Socket;
import java.net.URI;

@RunWith(RobolectricTestRunner.class)
public class ProxyServersTest {

    @Test
    public void ownServerIsFoundByDrivePortAndStopsOnShutdown() throws Exception {
        Init.init(RuntimeEnvironment.getApplication());
        // Polls up to 100 times, 100 ms apart, calling drivePort until getPort reaches 6677 or
        // more.
        for (int i = 0; i < 100 && Proxy.getPort() < 6677; i++) {
            Thread.sleep(100);
            Proxy.drivePort();
        }
        int port = Proxy.getPort();
        assertTrue(port >= 6677 && port < 7000);
        assertEquals(port, URI.create(Proxy.getOwnProxyUrl(null)).getPort());

        HttpServer host = HostServer.start();
        try {
            // getUrl must point at HostServer's port while it runs; finally stops it whether or
            // not the check passes.
            assertEquals(host.getAddress().getPort(), URI.create(Proxy.getUrl()).getPort());
        } finally {
            host.stop(0);
        }

        // Saved before shutdown, because the loop below needs the port the server had.
        int own = Server.port;
        ShutdownRunnable.INSTANCE.run();
        boolean closed = false;
        // Retries for about five seconds; a successful connect waits and tries again, and only a
        // refused connection counts as closed.
        for (int i = 0; i < 50 && !closed; i++) {
            try (Socket socket = new Socket("127.0.0.1", own)) {
                Thread.sleep(100);
            } catch (ConnectException e) {
                closed = true;
            }
        }
        assertTrue(closed);
    }
}
