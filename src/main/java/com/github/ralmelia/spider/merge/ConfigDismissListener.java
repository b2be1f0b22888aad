/*
 * Whenever the dialog it is attached to is dismissed, it passes the captured Config to
 * Config.apply.
 */
package com.github.ralmelia.spider.merge;

import android.content.DialogInterface;

public final class ConfigDismissListener implements DialogInterface.OnDismissListener {
    public final Config config;

    public ConfigDismissListener(Config config) {
        this.config = config;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Config.apply(this.config);
    }
}
