// Stand-in for the share drives' services (Quark, UC and Aliyun) that the Pan family calls:
// serves their share API (token, list, download) and the files from one folder given to it, for
// every share id and every drive host. It is reached through settings, not through the code's
// addresses: it sets the JVM's https proxy to its own tunnel, and answers over TLS with the key in
// the trust store that javax.net.ssl.trustStore names (the build makes it for the drives' hosts).
// Sign-in is not rebuilt: any login is taken. Each request is logged.
package drives;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class DriveServices implements AutoCloseable {
    private final File root;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Map<String, File> files = new ConcurrentHashMap<>();
    private final List<String> log = new CopyOnWriteArrayList<>();
    private final HttpsServer server;
    private final ServerSocket tunnel;

    public DriveServices(File root) throws Exception {
        this.root = root;
        files.put("0", root);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context()));
        server.createContext("/", this::answer);
        server.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptTunnels, "drive-tunnel");
        accept.setDaemon(true);
        accept.start();
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
    }

    /** The requests seen, as "METHOD host path?query". */
    public List<String> log() {
        return log;
    }

    private static SSLContext context() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    // The proxy's CONNECT tunnels, each piped to the TLS server.
    private void acceptTunnels() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                new Thread(() -> connect(client), "drive-connect").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void connect(Socket client) {
        try (Socket in = client; Socket out = new Socket("127.0.0.1", server.getAddress().getPort())) {
            InputStream request = in.getInputStream();
            int matched = 0;
            while (matched < 4) {
                int b = request.read();
                if (b < 0) return;
                matched = b == "\r\n\r\n".charAt(matched) ? matched + 1 : (b == '\r' ? 1 : 0);
            }
            in.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread back = new Thread(() -> pipe(out, in));
            back.start();
            pipe(in, out);
            back.join();
        } catch (IOException | InterruptedException e) {
            // the client went away
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // either side closed
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
        log.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Host") + " " + exchange.getRequestURI());
        exchange.getRequestBody().readAllBytes();
        if (path.endsWith("/token")) {
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            JsonObject answer = new JsonObject();
            answer.addProperty("token", token);
            send(exchange, 200, answer.toString());
            return;
        }
        File file = files.get(String.valueOf(params.get("fid")));
        if (!tokens.contains(params.get("token")) || file == null) {
            send(exchange, 404, "{}");
        } else if (path.endsWith("/list")) {
            send(exchange, 200, list(file));
        } else if (path.endsWith("/download")) {
            JsonObject answer = new JsonObject();
            String host = exchange.getRequestHeaders().getFirst("Host");
            answer.addProperty("url", "https://" + host + path.replace("/download", "/file") + "?token=" + params.get("token") + "&fid=" + params.get("fid"));
            send(exchange, 200, answer.toString());
        } else if (path.endsWith("/file") && file.isFile()) {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            exchange.sendResponseHeaders(200, file.length());
            try (OutputStream out = exchange.getResponseBody()) {
                Files.copy(file.toPath(), out);
            }
        } else {
            send(exchange, 404, "{}");
        }
    }

    // The folder's entries as the share API lists them; each entry's fid names it from then on.
    private String list(File folder) {
        List<Map<String, Object>> list = new ArrayList<>();
        File[] children = folder.listFiles();
        if (children != null) Arrays.sort(children);
        for (File child : children == null ? new File[0] : children) {
            String fid = root.toPath().relativize(child.toPath()).toString().replace(File.separatorChar, '_');
            files.put(fid, child);
            String type = URLConnection.guessContentTypeFromName(child.getName());
            Map<String, Object> item = new HashMap<>();
            item.put("fid", fid);
            item.put("file_name", child.getName());
            item.put("file_type", child.isDirectory() ? "folder" : "file");
            item.put("obj_category", type == null ? "" : type.substring(0, type.indexOf('/')));
            item.put("size", child.isDirectory() ? 0 : child.length());
            list.add(item);
        }
        return new Gson().toJson(Collections.singletonMap("list", list));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            params.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() throws IOException {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        tunnel.close();
        server.stop(0);
    }
}
