/*
 * Finishes the owner's activity when its dialog is clicked, whichever button was pressed.
 */
package com.game.motionelf.ui;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {

    final UiManager owner;

    ExitConfirmListener(UiManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.finish();
    }
}
