/*
 * Item-selected listener for the management gallery. It first stores the raw position on the owner
 * and posts code 3 with that position in arg1. It then sets each attached child's GmViewHolder
 * selected state, true only for the chosen view. Finally it posts code 1 with the position reduced
 * modulo 5.
 */
package com.game.motionelf.popup;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.game.motionelf.adapter.GmViewHolder;
import com.selterel.config.GlobalConfig;

class GmSelectListener implements AdapterView.OnItemSelectedListener {

	final GmCyclePopup owner;

	GmSelectListener(GmCyclePopup owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View selectedView,
			int position, long id) {

		this.owner.setSelectedPosition(position);
		Message msg = new Message();
		msg.what = 3;
		// arg1 carries the raw position read back from the owner, not the reduced index.
		msg.arg1 = this.owner.getSelectedPosition();
		this.owner.callback.sendMessage(msg);

		if (GlobalConfig.debugLogEnabled) {
			Log.e("onItemSelected", "arg2 = " + String.valueOf(position) + ", arg3 = " + String.valueOf(id));
		}
		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);
			if (child != null) {
				// The cast assumes every child's tag is a GmViewHolder set by the adapter.
				GmViewHolder holder = (GmViewHolder) child.getTag();
				if (child == selectedView) {
					holder.setSelected(true);
				} else {
					holder.setSelected(false);
				}
			}
		}

		// 5 matches the fixed entry count built in GmCyclePopup.init; for example, 100003 gives 3.
		int adapterPos = position % 5;

		this.owner.notifySelected(adapterPos);

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
