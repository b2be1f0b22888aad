package com.github.ralmelia.spider.merge;

/**
 * Holds a listener and a ResultSource until run() hands the source to the listener.
 */
public final class CallbackTask implements Runnable {
    public final AppHolder listener;
    public final ResultSource name;
    public final String text;

    public CallbackTask(AppHolder appHolder, String str, ResultSource resultSource) {
        this.listener = appHolder;
        this.name = resultSource;
        this.text = str;
    }

    @Override
    public final void run() {
        AppHolder.deliver(this.listener, this.name);
    }
}
