/*
 * Clicking a dialog button calls the static Controller.onDialogClick with the stored controller,
 * so one controller's logic can sit behind an Android dialog.
 */
package com.github.ralmelia.spider.merge;

import android.content.DialogInterface;

public final class ControllerDialogClickListener implements DialogInterface.OnClickListener
{
    public final Controller controller;

    public ControllerDialogClickListener(Controller controller)
    {
        this.controller = controller;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        // The pressed button is not checked, so positive, negative and neutral buttons all behave
        // the same.
        Controller.onDialogClick(this.controller);
    }
}
