package com.game.motionelf.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.game.motionelf.manager.EventReporter;
import com.game.motionelf.manager.LocalData;

/**
 * Runs the action a confirm dialog was opened for: 12 cancel collection (data = game id), 5
 * uninstall (data = package), 4 delete apk and 6 cancel download (data = task id, the package).
 */
class DialogConfirmListener implements DialogInterface.OnClickListener {

    final UiManager owner;

    final int actionId;

    final String data;

    DialogConfirmListener(UiManager owner, int actionId, String data) {
        this.owner = owner;
        this.actionId = actionId;
        this.data = data;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (actionId) {
            case 12:
                LocalData.removeCollection(owner.activity, Integer.parseInt(data));
                LocalData.sendCollection(owner.activity);
                break;
            case 5:
                owner.activity.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + data)));
                break;
            case 4:
            case 6:
                EventReporter.getInstance().removeTask(data);
                EventReporter.getInstance().refreshUi();
                break;
            default:
                break;
        }
    }
}
