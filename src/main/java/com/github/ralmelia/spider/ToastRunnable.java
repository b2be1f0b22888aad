/*
 * Shows a long toast at the bottom of the screen and posts itself again after 3000 ms. It repeats
 * while CheckerFlags.isReady() holds.
 */
package com.github.ralmelia.spider;

import android.view.Gravity;
import android.widget.Toast;

import com.github.ralmelia.parser.ProxyUtils;
import com.github.ralmelia.spider.merge.ArrayDecoderA;
import com.github.ralmelia.spider.merge.CheckerFlags;
import com.github.ralmelia.spider.merge.BoolGuard;
import com.github.ralmelia.spider.merge.ArrayDecoderC;

class ToastRunnable implements Runnable {
    final String message;

    ToastRunnable(String message) {
        this.message = message;
        int i = DateFlags.probe();
        if (i <= 0) {
            Long l = Long.decode(JsonKeys.decodeString("zQwjKxarFJGy16Y2eSjxJFWyCvuy"));
            System.out.println(l);
        }
    }

    /**
     * Casts self to ToastRunnable, and returns null when the probe result is positive.
     */
    public static String getMessage(Object self) {
        int guard = JsonKeys.probe();
        if (guard <= 0) {
            return ((ToastRunnable) self).message;
        }
        return null;
    }

    @Override
    public void run() {
        // When isReady is false, nothing is shown and nothing is posted again, so the repeating
        // stops.
        if (CheckerFlags.isReady()) {
            Toast toast = ArrayDecoderA.makeText(ProxyUtils.appContext(), getMessage(this), Toast.LENGTH_LONG);
            // At the bottom, raised 10 pixels.
            BoolGuard.setGravity(toast, Gravity.BOTTOM, 0, 10);
            DateTextBuilder.show(toast);
            // Shows the toast again after a delay
            ArrayDecoderC.postDelayed(this, 3000);
        }
    }
}
