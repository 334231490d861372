package com.game.motionelf.fragment;

import android.view.View;

import com.game.motionelf.activity.ActivitySelterel;

/**
 * Opens the manager screen named by the clicked button's tag.
 */
class ToolsItemClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        ActivitySelterel.getInstance().handleMenuAction(Integer.parseInt((String) v.getTag()));
    }
}
