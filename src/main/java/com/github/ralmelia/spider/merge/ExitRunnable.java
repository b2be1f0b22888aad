/*
 * Running it ends the JVM at once with exit status 0.
 */
package com.github.ralmelia.spider.merge;

final class ExitRunnable implements Runnable {
    @Override
    public final void run() {
        System.exit(0);
    }
}
