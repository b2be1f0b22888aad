/*
 * Runs one action on target, chosen by kind: 0 calls Server.stop, any other value calls
 * Closer.close.
 */
package com.github.ralmelia.spider.merge;

public final class RunnableTask implements Runnable {
    public final Object target;
    public final int kind;

    public RunnableTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Server.stop((Server) this.target);
                return;
            // Every kind other than 0, negatives included, lands here, so target must be a Closer
            // or the cast throws ClassCastException.
            default:
                Closer.close((Closer) this.target);
                return;
        }
    }
}
