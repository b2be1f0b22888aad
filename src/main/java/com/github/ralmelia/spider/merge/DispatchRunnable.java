/*
 * Runs one of two fixed actions on a target given at construction. Type 0 casts the target to
 * AccountService and passes it to AccountService.handle, and any other type casts it to Bili and
 * opens its input dialog. A target of the wrong class fails with ClassCastException.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.Bili;

public final class DispatchRunnable implements Runnable {

    public final int type;

    public final Object target;

    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AccountService.handle((AccountService) this.target);
                return;
            default:
                Bili.showInputDialog((Bili) this.target);
                return;
        }
    }
}
