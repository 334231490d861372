package com.game.motionelf.fragment;

import android.view.View;

import com.game.motionelf.R;

/**
 * The main page's manager button opens the game-manager menu, its menu button the main menu.
 */
class PopupButtonClickListener implements View.OnClickListener {
    final FragmentMainPage owner;

    PopupButtonClickListener(FragmentMainPage fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_main_manager) {
            owner.openRightMenu();
        } else {
            owner.openMainMenu();
        }
    }
}
