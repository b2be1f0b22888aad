/*
 * Dismiss callback that resets the Config it was built with; Config.reset runs each time the
 * dialog closes, and the dialog argument is ignored.
 */
package com.github.ralmelia.spider.merge;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final Config owner;

    public DialogDismissListener(Config owner) {
        this.owner = owner;
    }

    /**
* <p>对话框关闭时重置 owner。
    * </p>
    */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        Config.reset(owner);
     }
}
