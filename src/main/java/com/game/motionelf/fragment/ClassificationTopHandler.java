package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

import com.game.motionelf.activity.ActivitySelterel;

class ClassificationTopHandler extends Handler {
    final FragmentGameClassification fragment;

    ClassificationTopHandler(FragmentGameClassification fragment) {
        this.fragment = fragment;
    }

    /**
     * Message 0 must carry a String and message 1 an Integer, or the casts throw.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The menu is dismissed on "hide" only while items exist and it shows (its closing
                // window sends "hide" once more); the fragment handler then refocuses the title
                // through message 100.
                if (((String) msg.obj).equals("hide") && this.fragment.itemCount > 0
                        && this.fragment.topMenu.isShowing()) {
                    this.fragment.topMenu.dismiss();
                    this.fragment.handler.sendEmptyMessage(100);
                    return;
                }
                return;
            case 1:
                this.fragment.onMenuItemSelected(((Integer) msg.obj).intValue());
                return;
            case 2:
                // Message 2 sends message 0 to the activity's back handler.
                ActivitySelterel.getInstance().backHandler.sendEmptyMessage(0);
                return;
            default:
                return;
        }
    }
}
