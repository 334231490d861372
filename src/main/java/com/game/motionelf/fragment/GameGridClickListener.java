/*
 * Turns a tap on a grid cell into a message for the hall's main handler, choosing the message by
 * the item's type and carrying its id in a Bundle.
 */
package com.game.motionelf.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.game.motionelf.activity.ActivitySelterel;
import com.game.motionelf.model.GameInfo;
import com.game.motionelf.model.GameItem;
import com.game.motionelf.stats.EventReporter;

/**
 * A game opens its detail (what 2 {gameid}, reported with the page's source); a collection entry
 * opens that collection (what 7 {ctid}).
 */
class GameGridClickListener implements AdapterView.OnItemClickListener {
    /**
     * Passed to recordEvent with each opened game.
     */
    private String source;

    GameGridClickListener(String source) {
        this.source = source;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        Bundle bundle = new Bundle();
        Message msg = new Message();
        if (item instanceof GameItem) {
            bundle.putInt("ctid", ((GameItem) item).getId());
            msg.what = 7;
        } else {
            GameInfo game = (GameInfo) item;
            bundle.putInt("gameid", game.getGameId());
            msg.what = 2;
            EventReporter.getInstance().recordEvent(game.getGameId(), game.getGameName(), source);
        }
        msg.obj = bundle;
        // Relies on ActivitySelterel.getInstance() returning the live hall.
        ActivitySelterel.getInstance().mainHandler.sendMessage(msg);
    }
}
