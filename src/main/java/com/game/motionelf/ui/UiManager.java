package com.game.motionelf.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.game.motionelf.R;

/**
 * The hall's toasts and dialogs. dialogHandler shows a confirm dialog from its message bundle
 * (title, content, postivebutton, negativebutton, actionid, bundledata) and runs the action that
 * actionid names on confirm; toastHandler shows msg.obj as a toast. Both run on the main looper.
 */
public class UiManager {

    private static UiManager instance = null;

    Activity activity = null;

    private View rootView = null;

    public Handler dialogHandler = new DialogHandler(this);

    public Handler toastHandler = new ToastHandler(this);

    public static synchronized UiManager getInstance() {
        if (instance == null) {
            instance = new UiManager();
        }
        return instance;
    }

    public void init(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    public void showToast(String text) {
        if (activity != null) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }

    void showDialog(Bundle data) {
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(data.getString("title"))
                .setMessage(data.getString("content"))
                .setPositiveButton(data.getString("postivebutton"),
                        new DialogConfirmListener(this, data.getInt("actionid"), data.getString("bundledata")))
                .setNegativeButton(data.getString("negativebutton"), null)
                .show();
    }

    /**
     * Confirm finishes the hall, which ends the process.
     */
    public void showExitDialog() {
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.str_msg_title)
                .setMessage(R.string.str_exit)
                .setPositiveButton(R.string.str_button_yes, new ExitConfirmListener(this))
                .setNegativeButton(R.string.str_button_no, null)
                .show();
    }
}
