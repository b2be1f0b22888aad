/*
 * Adapts a dialog button click into DialogHost.confirm on the captured host. The clicked button
 * index is ignored.
 */
package com.github.ralmelia.spider.merge;

import android.content.DialogInterface;

public final class DialogOkListener implements DialogInterface.OnClickListener {

    public final DialogHost owner;

    public DialogOkListener(DialogHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DialogHost.confirm(owner);
    }
}
