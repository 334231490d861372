/*
 * Click listener for the three tab buttons of FragmentMainPromotionUp, which it matches by
 * identity. Each click first reports the button as message 22, then posts to ActivitySelterel's
 * main handler.
 */
package com.game.motionelf.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.game.motionelf.activity.ActivitySelterel;

class TabClickListener implements View.OnClickListener {
    final FragmentMainPromotionUp owner;

    TabClickListener(FragmentMainPromotionUp fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.sendFocusedView(v);
        // allButton sends message 5 with type 1 and maintype 0, and tvButton sends message 5 with
        // type 2 and maintype 1. searchButton sends empty message 6, and any other view sends
        // nothing further.
        if (v == owner.allButton) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putInt("maintype", 0);
            Message msg = new Message();
            msg.what = 5;
            msg.obj = bundle;
            ActivitySelterel.getInstance().mainHandler.sendMessage(msg);
        } else if (v == owner.searchButton) {
            ActivitySelterel.getInstance().mainHandler.sendEmptyMessage(6);
        } else if (v == owner.tvButton) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            bundle.putInt("maintype", 1);
            Message msg = new Message();
            msg.what = 5;
            msg.obj = bundle;
            ActivitySelterel.getInstance().mainHandler.sendMessage(msg);
        }
    }
}
