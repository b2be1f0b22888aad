/*
 * Serves HTTP requests on one connection. execute reads the request line and headers byte by byte,
 * splits the target into a path and decoded query parameters, and passes the resulting Request to
 * the server's handler. It then stores the answer in the shared ResponseHolder and writes it out.
 * An answer is an Object array of status, content type and an optional body stream; the body is
 * buffered whole so that Content-Length can be sent ahead of it.
 */
package com.github.ralmelia.spider.merge;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** One request and its answer on a connection, as often as execute is called. */
public final class HttpSession {
    private final HttpServer server;
    private final ResponseHolder holder;
    private final InputStream in;
    private final OutputStream out;
    final InetAddress address;

    public HttpSession(HttpServer server, ResponseHolder holder, InputStream in, OutputStream out, InetAddress address) {
        this.server = server;
        this.holder = holder;
        this.in = in;
        this.out = out;
        this.address = address;
    }

    public void execute() throws IOException {
        String line = readLine();
        // A stream that ends before any byte arrives, or a request line with no space-separated
        // target, ends the call with a SocketException instead of a response.
        if (line == null) throw new SocketException("NanoHttpd Shutdown");
        String[] parts = line.split(" ");
        if (parts.length < 2) throw new SocketException("NanoHttpd Shutdown");
        Map<String, String> headers = new HashMap<>();
        // Header names are trimmed and lower-cased, so lookups must use lower case. Lines with no
        // colon, or with a colon first, are dropped, and a repeated name keeps its last value. An
        // empty line or the end of the stream ends the headers.
        for (String header = readLine(); header != null && !header.isEmpty(); header = readLine()) {
            int split = header.indexOf(':');
            if (split > 0) headers.put(header.substring(0, split).trim().toLowerCase(), header.substring(split + 1).trim());
        }
        String target = parts[1];
        int query = target.indexOf('?');
        Map<String, String> params = new HashMap<>();
        if (query >= 0) {
            // Each pair is split at its first '='. A pair with no '=' maps to an empty value, so
            // "?a=1&b" gives a=1 and b="", and empty pieces from "&&" are skipped.
            for (String pair : target.substring(query + 1).split("&")) {
                if (pair.isEmpty()) continue;
                int split = pair.indexOf('=');
                params.put(URLDecoder.decode(split < 0 ? pair : pair.substring(0, split), StandardCharsets.UTF_8),
                        split < 0 ? "" : URLDecoder.decode(pair.substring(split + 1), StandardCharsets.UTF_8));
            }
        }
        Request request = new Request(parts[0], query < 0 ? target : target.substring(0, query), params, headers);
        Object[] answer = (Object[]) server.handler.apply(request);
        holder.answer = answer;
        write(answer);
    }

    private void write(Object[] answer) throws IOException {
        // A null answer becomes a 404 text/plain response with an empty body.
        if (answer == null) answer = new Object[]{404, "text/plain", null};
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (answer[2] != null) {
            try (InputStream stream = (InputStream) answer[2]) {
                stream.transferTo(body);
            }
        }
        String head = "HTTP/1.1 " + answer[0] + " \r\nContent-Type: " + answer[1] + "\r\nContent-Length: " + body.size() + "\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.UTF_8));
        body.writeTo(out);
        out.flush();
    }

    private String readLine() throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') line.write(c);
        }
        // Returns null only when the stream ended with nothing read. A last line with no '\n' is
        // still returned, and '\r' bytes are dropped wherever they appear in the line.
        return c == -1 && line.size() == 0 ? null : line.toString(StandardCharsets.UTF_8);
    }
}
