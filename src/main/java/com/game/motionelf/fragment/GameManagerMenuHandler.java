package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

import com.game.motionelf.activity.ActivitySelterel;

/**
 * The GmCyclePopup's callback: what 0 "hide" closes the menu, what 1 (an Integer 0-4) shows that
 * sub-page, what 2 "back" leaves the manager; what 3 (the raw position, in arg1) is not needed.
 */
class GameManagerMenuHandler extends Handler {

    final FragmentGameManager fragment;

    GameManagerMenuHandler(FragmentGameManager fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                fragment.closeMenu();
                break;
            case 1:
                fragment.showPage(((Integer) msg.obj).intValue());
                break;
            case 2:
                fragment.closeMenu();
                ActivitySelterel.getInstance().backHandler.sendEmptyMessage(0);
                break;
            default:
                break;
        }
    }
}
