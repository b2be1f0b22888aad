/*
 * A Runnable that, when run, hands the stored source to the stored listener through
 * AppHolder.deliver; text is kept but run never reads it.
 */
package com.github.ralmelia.spider.merge;

public final class CallbackTask implements Runnable {
    public final AppHolder listener;
    public final ResultSource source;
    public final String text;

    public CallbackTask(AppHolder listener, String text, ResultSource source) {
        this.listener = listener;
        this.source = source;
        this.text = text;
    }

    @Override
    public final void run() {
        AppHolder.deliver(this.listener, this.source);
    }
}
