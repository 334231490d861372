/*
 * Item-selected listener for the class gallery that restyles the attached children and reports the
 * chosen list index. Each child's tag is read as a ClassViewHolder. The selected child gets white
 * text and a visible mark; the others get grey text and the mark removed. The gallery position is
 * reduced modulo the owner's itemCount and then posted with code 1.
 */
package com.game.motionelf.popup;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.game.motionelf.adapter.ClassViewHolder;
import com.selterel.config.GlobalConfig;

class GameClassSelectListener implements AdapterView.OnItemSelectedListener {

	final GameClassPopup owner;

	GameClassSelectListener(GameClassPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View selectedView,
			int position, long id) {
		if (GlobalConfig.debugLogEnabled) {
			Log.e("onItemSelected", "arg2 = " + String.valueOf(position) + ", arg3 = " + String.valueOf(id));
		}
		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);
			if (child != null) {
				// The cast assumes the adapter stores a ClassViewHolder as every child's tag.
				ClassViewHolder holder = (ClassViewHolder) child.getTag();
				if (child == selectedView) {
					holder.titleView.setTextColor(Color.rgb(255, 255, 255));
					holder.markView.setVisibility(View.VISIBLE);
				} else {
					holder.titleView.setTextColor(Color.rgb(145, 153, 166));
					holder.markView.setVisibility(View.GONE);
				}
			}
		}
		// When itemCount is 0, nothing is reported and the modulo by zero is avoided. Example: 8
		// items and position 800005 give index 5.
		if (this.owner.itemCount > 0) {
			int index = position % this.owner.itemCount;
			this.owner.notifySelected(index);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
