/*
 * Click listener that posts what 1 to the activity's main handler with a Bundle asking for
 * fragment 0 with showmenu false.
 */
package com.game.motionelf.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.game.motionelf.activity.ActivitySelterel;

class OpenManagerClickListener
implements View.OnClickListener
{
	final GameListFragment owner;

	OpenManagerClickListener(GameListFragment fragment)
	{
		this.owner = fragment;
	}

	public void onClick(View v)
	{
		Bundle bundle = new Bundle();
		bundle.putInt("fragment", 0);
		bundle.putBoolean("showmenu", false);
		final Message msg = new Message();
		msg.what = 1;
		msg.obj = bundle;
		ActivitySelterel.getInstance().mainHandler.sendMessage(msg);
	}
}
