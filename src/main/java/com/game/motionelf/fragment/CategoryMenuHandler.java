package com.game.motionelf.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.game.motionelf.activity.ActivitySelterel;

class CategoryMenuHandler extends Handler {
	final FragmentMainPage owner;

	CategoryMenuHandler(FragmentMainPage fragment) {
		this.owner = fragment;
	}

	public void handleMessage(Message paramMessage) {
		// obj is cast before what is checked, so every message must carry a String or null. A null
		// obj throws at equals for what 0.
		String str = (String) paramMessage.obj;
		switch (paramMessage.what) {
		default:
			break;
		case 0:
			// Keys map to fragment indexes: dding 2, im 1, um 3, cm 0, dl 4. Each is sent to the
			// main handler as what 1, without a showmenu flag. Unknown strings do nothing.
			if (str.equals("dding")) {
				Bundle localBundle1 = new Bundle();
				localBundle1.putInt("fragment", 2);
				Message localMessage2 = new Message();
				localMessage2.what = 1;
				localMessage2.obj = localBundle1;
				ActivitySelterel.getInstance().mainHandler.sendMessage(localMessage2);
				break;
			}
			if (str.equals("im")) {
				Bundle localBundle2 = new Bundle();
				localBundle2.putInt("fragment", 1);
				Message localMessage1 = new Message();
				localMessage1.what = 1;
				localMessage1.obj = localBundle2;
				ActivitySelterel.getInstance().mainHandler.sendMessage(localMessage1);
				break;
			}
			if (str.equals("um")) {
				Bundle localBundle3 = new Bundle();
				localBundle3.putInt("fragment", 3);
				Message localMessage3 = new Message();
				localMessage3.what = 1;
				localMessage3.obj = localBundle3;
				ActivitySelterel.getInstance().mainHandler.sendMessage(localMessage3);
				break;
			}
			if (str.equals("cm")) {
				Bundle localBundle = new Bundle();
				localBundle.putInt("fragment", 0);
				Message localMessage = new Message();
				localMessage.what = 1;
				localMessage.obj = localBundle;
				ActivitySelterel.getInstance().mainHandler.sendMessage(localMessage);
				break;
			}
			if (str.equals("dl")) {
				Bundle localBundle4 = new Bundle();
				localBundle4.putInt("fragment", 4);
				Message localMessage4 = new Message();
				localMessage4.what = 1;
				localMessage4.obj = localBundle4;
				ActivitySelterel.getInstance().mainHandler.sendMessage(localMessage4);
				break;
			}
			if (str.equals("hide")) {
				owner.hidePage();
			}
		}
	}
}
