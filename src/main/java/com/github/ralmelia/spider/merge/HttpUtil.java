/*
 * Wraps one lazily built OkHttpClient shared by every request, with a 10-second connect timeout
 * and a 20-second read timeout. Each request goes through HttpRequest.execute. get, post and
 * postJson read the body into a String and give "" on failure, fetch keeps the code and headers
 * and gives null on failure, and stream hands back the open Response.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.PlatformHelper;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/** The package's one OkHttp client; every request is built by HttpRequest. */
public final class HttpUtil {
    private static OkHttpClient client;

    /**
     * Synchronized so that concurrent first calls build only one client; later calls return the
     * same instance.
     */
    public static synchronized OkHttpClient client() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS);
            X509TrustManager trust = PlatformHelper.trustManager();
            // When PlatformHelper supplies a trust manager, TLS connections check servers with
            // that manager alone; otherwise OkHttp's default trust applies.
            if (trust != null) {
                try {
                    SSLContext context = SSLContext.getInstance("TLS");
                    context.init(null, new TrustManager[]{trust}, null);
                    builder.sslSocketFactory(context.getSocketFactory(), trust);
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            }
            client = builder.build();
        }
        return client;
    }

    // POST with the JSON body when there is one, else GET; null when the request fails.
    public static HttpResponse fetch(String url, String body, Map<String, String> headers) {
        // A null or empty body picks GET, so fetch(url, "", h) never sends a POST. The
        // try-with-resources closes the response after its body is read.
        try (Response response = execute(body == null || body.isEmpty() ? "GET" : "POST", url, body, headers)) {
            if (response == null) return null;
            return new HttpResponse(response.code(), response.headers().toMultimap(), response.body().string());
        } catch (IOException e) {
            return null;
        }
    }

    public static String get(String url, Map<String, String> headers) {
        return text(execute("GET", url, null, headers));
    }

    public static String get(String url) {
        return get(url, null);
    }

    public static String post(String url, Map<String, String> headers, Map<String, String> params) {
        try {
            // post hands the params map to HttpRequest's five-argument constructor and turns a
            // rejected address into "".
            return text(new HttpRequest("POST", url, params, headers, null).execute(client()));
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    public static String postJson(String url, String json, Map<String, String> headers) {
        return text(execute("POST", url, json, headers));
    }

    // The open answer, for streaming its body; null when the request fails. The caller closes it.
    public static Response stream(String url, Map<String, String> headers) {
        return execute("GET", url, null, headers);
    }

    private static Response execute(String method, String url, String body, Map<String, String> headers) {
        try {
            return new HttpRequest(method, url, body, headers).execute(client());
        } catch (IllegalArgumentException e) {
            // not a valid address
            return null;
        }
    }

    private static String text(Response response) {
        // Closes the response in every case. A read failure gives "" just as a failed request
        // does, so callers cannot tell an empty body from an error.
        if (response == null) return "";
        try (Response answer = response) {
            return answer.body().string();
        } catch (IOException e) {
            return "";
        }
    }
}
