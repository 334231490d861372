/*
 * Launches the installed game at the clicked grid position by its package name.
 */
package com.game.motionelf.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.game.motionelf.activity.ActivitySelterel;
import com.game.motionelf.adapter.LocalGame;

/**
 * A click on an installed game starts it.
 */
class GameListItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid's adapter must hold LocalGame items here, since the cast fails on any other
        // type.
        LocalGame game = (LocalGame) parent.getItemAtPosition(position);
        ActivitySelterel.getInstance().launchApp(game.packageName);
    }
}
