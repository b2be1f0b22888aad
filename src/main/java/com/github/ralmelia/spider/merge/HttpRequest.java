/*
 * Builds one OkHttp Request in the constructor and then runs it synchronously with a client passed
 * on each call. GET puts params in the query string, POST sends either a JSON body or form-encoded
 * params, and headers are added for every method. execute returns the Response, or null on
 * IOException, while executeAsync hands the response or the error to the ResultCallback. The
 * Request is fixed at construction, so later changes to the fields do not alter what is sent.
 */
package com.github.ralmelia.spider.merge;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

final class HttpRequest {
    private String url;
    private final Map<String, String> params;
    private final Map<String, String> headers;
    private final ResultCallback callback;
    private Request.Builder builder;
    private Request request;
    private Object tag = null;

    /**
     * Form or query request: params are used and there is no body.
     */
    HttpRequest(String method, String url, Map<String, String> params, Map<String, String> headers, ResultCallback callback) {
        this(method, url, null, params, headers, callback);
    }

    /**
     * Body request without params or callback, so a GET built this way uses the url unchanged.
     */
    HttpRequest(String method, String url, String body, Map headers) {
        this(method, url, body, null, headers, null);
    }

    private HttpRequest(String method, String url, String body, Map<String, String> params, Map<String, String> headers, ResultCallback callback) {
        this.url = url;
        this.params = params;
        this.headers = headers;
        this.callback = callback;
        this.builder = new Request.Builder();
        // Methods other than GET and POST get no body and no method call, so OkHttp builds them as
        // GET.
        if (!method.equals("GET")) {
            if (method.equals("POST")) {
                Request.Builder builder = this.builder;
                RequestBody requestBody;

                // A non-empty body takes precedence and params are then ignored, so body "{}" is
                // sent as JSON even when params are given.
                if (!TextUtils.isEmpty(body)) {
                    requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
                } else {
                    // With null params this builds an empty form, so the POST still carries a
                    // body.
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    if (params != null) {
                        for (String key : this.params.keySet()) {
                            formBuilder.add(key, this.params.get(key));
                        }
                    }
                    requestBody = formBuilder.build();
                }
                builder.post(requestBody);
            }
        } else if (params != null) {
            this.url = Strings.concat(new StringBuilder(), this.url, "?");
            for (String key : this.params.keySet()) {
                this.url = Strings.concat(new StringBuilder().append(this.url).append(key).append("="), this.params.get(key), "&");
            }
            // drop the trailing separator
            this.url = this.url.substring(0, this.url.length() - 1);
        }
        this.builder.url(this.url);
        if (tag != null) {
            this.builder.tag(tag);
        }
        if (this.headers != null) {
            for (String key : this.headers.keySet()) {
                this.builder.addHeader(key, this.headers.get(key));
            }
        }
        this.request = this.builder.build();
    }

    public final void clearTag() {
        tag = null;
    }

    /**
     * Returns null rather than throwing on IOException, so callers must check for null; the caller
     * owns the returned Response and must close it.
     */
    final Response execute(OkHttpClient client) {
        Response response;
        try {
            response = client.newCall(request).execute();
        } catch (IOException e) {
            response = null;
        }
        return response;
    }

    /**
     * Blocks the calling thread despite the name; the outcome goes only to the callback, and the
     * response is closed unread when there is none.
     */
    final void executeAsync(OkHttpClient client) {
        Call call = client.newCall(request);
        try {
            Response response = call.execute();
            ResultCallback resultCallback = callback;
            // The callback then receives the open Response and is responsible for closing it.
            if (resultCallback != null) {
                resultCallback.handleResponse(call, response);
            } else {
                response.close();
            }
        } catch (IOException e) {
            if (callback != null) {
                callback.onError(call, e);
            }
        }
    }
}
