package com.github.ralmelia.spider.merge;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.logging.Logger;

/** A small web server on loopback: each connection is served by a ClientHandler. */
public abstract class HttpServer {
    static final Logger LOG = Logger.getLogger(HttpServer.class.getName());
    final RequestRunner asyncRunner = new RequestRunner();
    final ObjectFunction handler = new FunctionMapper(this);
    private final int listenPort;
    private ServerSocket serverSocket;

    protected HttpServer(int port) {
        this.listenPort = port;
    }

    // Binds the port (IOException when it is taken) and accepts connections in the background.
    public void start() throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), listenPort));
        Thread thread = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    asyncRunner.exec(new ClientHandler(this, socket.getInputStream(), socket));
                } catch (IOException e) {
                    // the server socket was closed
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() {
        safeClose(serverSocket);
        asyncRunner.closeAll();
    }

    public int getListeningPort() {
        return listenPort;
    }

    Object getTempFileManagerFactory() {
        return this;
    }

    // The answer Object[]{status, mime type, body stream} for one request.
    public abstract Object[] handle(Request request);

    static void safeClose(Closeable closeable) {
        try {
            if (closeable != null) closeable.close();
        } catch (IOException e) {
            // nothing more to release
        }
    }
}
