/*
 * Click callback for a text-input dialog that keeps a Bili and an EditText and passes both to
 * Bili.submitText on any button; the dialog and which-button arguments are ignored.
 */
package com.github.ralmelia.spider.merge;

import android.content.DialogInterface;
import android.widget.EditText;

import com.github.ralmelia.spider.Bili;

public final class InputDialogClickListener implements DialogInterface.OnClickListener {

    public final Bili owner;
    public final EditText input;

    public InputDialogClickListener(Bili owner,EditText input) {
        this.owner = owner;
        this.input = input;
    }

    /**
* <p>点击时把输入框交给 owner 处理。
    * </p>
    */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
         Bili.submitText(owner,input);
     }
}
