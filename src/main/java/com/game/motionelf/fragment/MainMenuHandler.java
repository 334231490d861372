/*
 * Dispatches main-menu button keys that arrive as what 0 with a String obj. Search and download
 * manager go through ActivitySelterel's main handler, account manager starts
 * AcitivityDriverDetect, two keys call handleMenuAction, and hide hides the page.
 */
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

	public void handleMessage(Message msg) {
		// The cast runs for every message, so obj must be a String or null; a null key under what
		// 0 throws at equals.
		String key = (String) msg.obj;
		switch (msg.what) {
		default:
			break;
		case 0:
			if (key.equals("mBtnSearch")) {
				ActivitySelterel.getInstance().mainHandler.sendEmptyMessage(6);
				break;
			} else if (key.equals("mBtnDownloadManager")) {
				Bundle bundle = new Bundle();
				bundle.putInt("fragment", 2);
				// showmenu false travels with fragment 2, which the category menu's page switches
				// do not send.
				bundle.putBoolean("showmenu", false);
				Message message = new Message();
				message.what = 1;
				message.obj = bundle;
				ActivitySelterel.getInstance().mainHandler
						.sendMessage(message);
				break;
			} else if (key.equals("mBtnAccountManager")) {
				Intent intent = new Intent(
						ActivitySelterel.getInstance(),
						AcitivityDriverDetect.class);
				this.owner.startActivity(intent);
				break;
			} else if (key.equals("mBtnAcceleration")) {
				// The acceleration key maps to menu action 9 and the mBtnFlydigi key to action 7.
				ActivitySelterel.getInstance().handleMenuAction(9);
				break;
			} else if (key.equals("mBtnFlydigi")) {
				ActivitySelterel.getInstance().handleMenuAction(7);
			} else if (key.equals("hide")) {
				owner.hidePage();
			}
		}

	}
}
