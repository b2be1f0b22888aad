package com.github.ralmelia.spider;

/** Receives the text of a background fetch. */
public interface FetchCallback {
    void onResponse(String response);
}
