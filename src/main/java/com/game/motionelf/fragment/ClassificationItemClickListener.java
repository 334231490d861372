/*
 * Handles a click on a classification grid item. It stores the view, reads the GameInfo from the
 * item's tag, and for a valid id sends message 2 to the activity's main handler with a Bundle
 * holding the id under "gameid". It then records the click with the "category" source.
 */
package com.game.motionelf.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.flydigi.common.TVItemContainer;
import com.game.motionelf.adapter.ClassificationItemTag;
import com.game.motionelf.activity.ActivitySelterel;
import com.game.motionelf.model.GameInfo;
import com.game.motionelf.stats.EventReporter;

class ClassificationItemClickListener implements View.OnClickListener {
    final FragmentGameClassification fragment;

    ClassificationItemClickListener(FragmentGameClassification fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.lastClickedView = v;
        GameInfo gameInfo = ((ClassificationItemTag) ((TVItemContainer) v).getTag()).getGameInfo();
        // A negative game id sends no message and records no event. The view is still stored as
        // lastClickedView.
        if (gameInfo.getGameId() >= 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("gameid", gameInfo.getGameId());
            Message msg = new Message();
            msg.what = 2;
            msg.obj = bundle;
            ActivitySelterel.getInstance().mainHandler.sendMessage(msg);
            EventReporter.getInstance().recordEvent(gameInfo.getGameId(), gameInfo.getGameName(), "category");
        }
    }
}
