package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

/**
 * The title of the install page opens the manager menu on a click or on any key-up, and consumes
 * every key, like the other manager titles.
 */
class InstallTopListener implements View.OnClickListener, View.OnKeyListener {
    final FragmentGMInstall owner;

    InstallTopListener(FragmentGMInstall fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.menuClosed = false;
        owner.handler.sendEmptyMessage(0);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            onClick(v);
        }
        return true;
    }
}
