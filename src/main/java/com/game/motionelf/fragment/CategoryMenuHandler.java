/*
 * Turns category-menu messages into page switches. A message with what 0 and one of five string
 * keys posts a what 1 message to ActivitySelterel's main handler, carrying a Bundle whose
 * "fragment" int picks the page. The key "hide" hides the owning main page instead.
 */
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

	public void handleMessage(Message msg) {
		// obj is cast to String before what is checked, so every message sent here must carry a
		// String or null. A null key under what 0 throws at the first equals call.
		String key = (String) msg.obj;
		switch (msg.what) {
		default:
			break;
		case 0:
			// Keys map to fragment indexes as follows: dding 2, im 1, um 3, cm 0, dl 4. Each break
			// stops the later checks once a key has matched.
			if (key.equals("dding")) {
				Bundle bundle = new Bundle();
				bundle.putInt("fragment", 2);
				Message message = new Message();
				message.what = 1;
				message.obj = bundle;
				ActivitySelterel.getInstance().mainHandler.sendMessage(message);
				break;
			}
			if (key.equals("im")) {
				Bundle bundle = new Bundle();
				bundle.putInt("fragment", 1);
				Message message = new Message();
				message.what = 1;
				message.obj = bundle;
				ActivitySelterel.getInstance().mainHandler.sendMessage(message);
				break;
			}
			if (key.equals("um")) {
				Bundle bundle = new Bundle();
				bundle.putInt("fragment", 3);
				Message message = new Message();
				message.what = 1;
				message.obj = bundle;
				ActivitySelterel.getInstance().mainHandler.sendMessage(message);
				break;
			}
			if (key.equals("cm")) {
				Bundle bundle = new Bundle();
				bundle.putInt("fragment", 0);
				Message message = new Message();
				message.what = 1;
				message.obj = bundle;
				ActivitySelterel.getInstance().mainHandler.sendMessage(message);
				break;
			}
			if (key.equals("dl")) {
				Bundle bundle = new Bundle();
				bundle.putInt("fragment", 4);
				Message message = new Message();
				message.what = 1;
				message.obj = bundle;
				ActivitySelterel.getInstance().mainHandler.sendMessage(message);
				break;
			}
			// hide is handled inside this fragment rather than through the activity handler; an
			// unmatched key does nothing.
			if (key.equals("hide")) {
				owner.hidePage();
			}
		}
	}
}
