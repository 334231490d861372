package com.game.motionelf.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.flydigi.help.AcitivityDriverDetect;
import com.game.motionelf.activity.ActivitySelterel;

class MainMenuHandler extends Handler {
	final FragmentMainPage owner;

	MainMenuHandler(FragmentMainPage fragment) {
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
			// Each key maps to one action; unknown strings do nothing.
			if (str.equals("mBtnSearch")) {
				ActivitySelterel.getInstance().mainHandler.sendEmptyMessage(6);
				break;
			} else if (str.equals("mBtnDownloadManager")) {
				// Sent to the main handler as what 1: show fragment 2 with the menu hidden.
				Bundle localBundle = new Bundle();
				localBundle.putInt("fragment", 2);
				localBundle.putBoolean("showmenu", false);
				Message localMessage = new Message();
				localMessage.what = 1;
				localMessage.obj = localBundle;
				ActivitySelterel.getInstance().mainHandler
						.sendMessage(localMessage);
				break;
			} else if (str.equals("mBtnAccountManager")) {
				Intent localIntent = new Intent(
						ActivitySelterel.getInstance(),
						AcitivityDriverDetect.class);
				this.owner.startActivity(localIntent);
				break;
			} else if (str.equals("mBtnAcceleration")) {
				ActivitySelterel.getInstance().handleMenuAction(9);
				break;
			} else if (str.equals("mBtnFlydigi")) {
				ActivitySelterel.getInstance().handleMenuAction(7);
			} else if (str.equals("hide")) {
				owner.hidePage();
			}
		}

	}
}
