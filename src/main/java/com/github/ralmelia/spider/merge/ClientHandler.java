/*
 * Serves one accepted client connection. It opens the socket's output stream, builds one
 * HttpSession over both streams and the client address, and calls execute repeatedly until the
 * socket closes. Any exception ends the loop; a SocketTimeoutException or a SocketException
 * carrying the shutdown message is dropped silently, and others are logged. Cleanup closes both
 * streams and the socket and removes the handler from the server's asyncRunner, while close lets
 * another thread drop the connection from outside.
 */
package com.github.ralmelia.spider.merge;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class ClientHandler implements Runnable {
    private final InputStream inputStream;
    private final Socket socket;

    final HttpServer server;

    @Override
    public final void run() {
        OutputStream outputStream = null;
        try {
            outputStream = this.socket.getOutputStream();
            this.server.getTempFileManagerFactory().getClass();
            HttpSession session = new HttpSession(this.server, new ResponseHolder(), this.inputStream, outputStream, this.socket.getInetAddress());
            while (!this.socket.isClosed()) {
                session.execute();
            }
        } catch (Exception e) {
            if ((!(e instanceof SocketException) || !"NanoHttpd Shutdown".equals(e.getMessage())) && !(e instanceof SocketTimeoutException)) {
                HttpServer.LOG.log(Level.SEVERE, "Communication with the client broken, or an bug in the handler code", e);
            }
        } finally {
            HttpServer.safeClose(outputStream);
            HttpServer.safeClose(this.inputStream);
            HttpServer.safeClose(this.socket);
            this.server.asyncRunner.remove(this);
        }
    }

    public ClientHandler(HttpServer httpServer, InputStream inputStream, Socket socket) {
        this.server = httpServer;
        this.inputStream = inputStream;
        this.socket = socket;
    }

    public final void close() {
        HttpServer.safeClose(this.inputStream);
        HttpServer.safeClose(this.socket);
    }
}
