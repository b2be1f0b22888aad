/*
 * Callback base for OkHttp calls. handleResponse parses the response through the subclass and
 * passes the value to onResponse. Errors go to onFailure. The last result is kept for getResult.
 * StringCallback reads the body as text and records "" on error.
 */
package com.github.ralmelia.spider.merge;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public abstract class ResultCallback<T> {
    /**
     * Stays null until a response is parsed, or until StringCallback.onError sets it to "".
     */
    private T result = null;

    protected void onError(Call call, Exception e) {
        onFailure(call, e);
    }

    protected abstract T onParseResponse(Call call, Response response) throws IOException;

    protected abstract void onResponse(T result);

    protected abstract void onFailure(Call call, Exception e);

    protected final void handleResponse(Call call, Response response) throws IOException {
        // The result is stored before onResponse runs, so getResult already returns it inside that
        // callback.
        result = onParseResponse(call, response);
        onResponse(result);
    }

    public T getResult() {
        return result;
    }

    protected final void setEmptyResult() {
        // The cast is unchecked; in this file only StringCallback calls it, where T is String.
        result = (T) "";
    }

    public abstract static class StringCallback extends ResultCallback<String> {

        @Override
        public void onError(Call call, Exception e) {
            // Records "" before onFailure, so code that reads getResult after an error gets an
            // empty string rather than null.
            setEmptyResult();
            onFailure(call, e);
        }

        @Override
        public String onParseResponse(Call call, Response response) throws IOException {
            // A failed read reaches the caller's catch, which hands it to onError.
            return response.body().string();
        }
    }
}
