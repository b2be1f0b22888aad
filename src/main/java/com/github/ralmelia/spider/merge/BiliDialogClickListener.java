/*
 * Clicking a dialog button calls Bili.postInputDialog with the Bili instance given at
 * construction, whichever button was pressed.
 */
package com.github.ralmelia.spider.merge;

import android.content.DialogInterface;

import com.github.ralmelia.spider.Bili;

public final class BiliDialogClickListener implements DialogInterface.OnClickListener
{
    public final Bili bili;

    public BiliDialogClickListener(Bili bili)
    {
        this.bili = bili;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        // Both dialog and which are ignored, so every button attached to this listener triggers
        // the same call.
        Bili.postInputDialog(this.bili);
    }
}
