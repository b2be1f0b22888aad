/*
 * Adapts an Android dialog cancel event into a static call on Bili, passing the Bili instance that
 * was captured when the listener was built.
 */
package com.github.ralmelia.spider.merge;

import android.content.DialogInterface;

import com.github.ralmelia.spider.Bili;

/**
 * Cancelling the dialog forwards to Bili.logInputCancelled with the owner.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final Bili owner;

    public DialogCancelListener(Bili owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Bili.logInputCancelled(owner);
    }
}
