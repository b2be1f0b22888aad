/*
 * Shows the stored message as a long Toast, using the context from Init. run must execute on a
 * thread with a Looper, such as the main thread, because Toast.makeText requires one.
 */
package com.github.ralmelia.spider.merge;

import android.widget.Toast;

import com.github.ralmelia.spider.Init;

public final class ToastRunnable implements Runnable {

    final String message;

    public ToastRunnable(String msg) {
        this.message = msg;
    }

    @Override
    public final void run() {
        Toast.makeText(Init.context(), message, Toast.LENGTH_LONG).show();
    }
}
