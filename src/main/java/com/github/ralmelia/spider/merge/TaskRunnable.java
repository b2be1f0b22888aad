/*
 * Defers one of three static task calls, chosen by the kind given at construction.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.Bili;

public final class TaskRunnable implements Runnable {

    public final int kind;

    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // kind 0 casts target to AppHolder and kind 1 to DialogHost. Any other value casts it to
        // Bili. A target of the wrong class throws ClassCastException on run.
        switch (kind) {
            case 0:
                AppHolder.runTask((AppHolder) target);
                break;
            case 1:
                DialogHost.runTask((DialogHost) target);
                break;
            default:
                Bili.parseConfig((Bili) target);
                break;
        }
    }
}
