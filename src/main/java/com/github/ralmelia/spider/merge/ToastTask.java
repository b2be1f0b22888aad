/*
 * Shows one toast with the stored message and duration, using Init's context when run; Toast has
 * to be shown on a thread with a looper.
 */
package com.github.ralmelia.spider.merge;

import android.widget.Toast;

import com.github.ralmelia.spider.Init;

/** Shows one toast; post it to the main thread. */
public final class ToastTask implements Runnable {
    private final String message;
    private final int duration;

    public ToastTask(String message, int duration) {
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast.makeText(Init.context(), message, duration).show();
    }
}
