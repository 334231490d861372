/*
 * Full-screen popup with a cycling gallery of five fixed game-management entries, each with a
 * title and a normal and a selected icon. Selections go from the gallery to GmSelectListener. That
 * listener stores the raw position here and posts code 3 with it, then posts code 1 with the
 * position reduced to 0 through 4. notifyHide posts code 0 to the callback, while dismiss only
 * closes the window.
 */
package com.game.motionelf.popup;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.flydigi.common.TVGallery;
import com.game.motionelf.R;
import com.game.motionelf.adapter.GmListAdapter;
import com.game.motionelf.activity.ActivitySelterel;
import com.game.motionelf.model.GmItem;

import java.util.ArrayList;

public class GmCyclePopup {

	private Context context;

	private View anchorView;

	private PopupHelper popup;

	/**
	 * Package-visible so the key and select listeners can post codes 2, 3 and 1 to it.
	 */
	Handler callback;

	private TVGallery gallery = null;

	private View popupView = null;

	private GmListAdapter adapter = null;

	/**
	 * Last raw gallery position set by GmSelectListener, not reduced modulo 5.
	 */
	public int selectedPosition;

	private View.OnFocusChangeListener focusListener = new GmFocusListener(
			this);

	/**
	 * Given to PopupHelper in init; it turns code 100 into a hide request.
	 */
	private Handler handler = new GmHandler(this);

	public GmCyclePopup(Context context, View anchorView, Handler callback) {
		this.context = context;
		this.anchorView = anchorView;
		this.callback = callback;
		init();
	}

	/**
	 * Posts code 1 with the entry index boxed as an Integer in obj.
	 */
	final void notifySelected(int position) {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = position;
		this.callback.sendMessage(msg);
	}

	private void init() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;

		// Inflates via ActivitySelterel.getInstance(), not the passed context.
		LayoutInflater inflater = (LayoutInflater) ActivitySelterel
				.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated through ActivitySelterel's inflater service, with no parent view.
		popupView = inflater.inflate(R.layout.popup_gm_cycle, null);
		this.bindClick(popupView);
		gallery = (TVGallery) popupView.findViewById(R.id.gallery_cycle);
		gallery.setSpacing(1);
		gallery.setGravity(Gravity.CENTER_VERTICAL);

		adapter = new GmListAdapter(context);
		gallery.setAdapter(adapter);

		// Five entries are built in a fixed order, and GmSelectListener's modulo 5 depends on that
		// count, so adding an entry means changing both.
		ArrayList<GmItem> items = new ArrayList<GmItem>();
		for (int i = 0; i < 5; i++) {
			GmItem item = new GmItem();
			if (i == 0) {
				item.setTitle(context.getString(R.string.new_label_gm_cm));
				item.setNormalIcon(R.drawable.pop_collection_n);
				item.setSelectedIcon(R.drawable.pop_collection_s);
			} else if (i == 1) {
				item.setTitle(context.getString(R.string.new_label_gm_im));
				item.setNormalIcon(R.drawable.pop_install_n);
				item.setSelectedIcon(R.drawable.pop_install_s);
			} else if (i == 2) {
				item.setTitle(context.getString(R.string.new_label_gm_dding));
				item.setNormalIcon(R.drawable.pop_download_n);
				item.setSelectedIcon(R.drawable.pop_download_s);
			} else if (i == 3) {
				item.setTitle(context.getString(R.string.new_label_gm_um));
				item.setNormalIcon(R.drawable.pop_uninstall_n);
				item.setSelectedIcon(R.drawable.pop_uninstall_s);
			} else if (i == 4) {
				item.setTitle(context.getString(R.string.new_label_gm_dl));
				item.setNormalIcon(R.drawable.pop_location_n);
				item.setSelectedIcon(R.drawable.pop_location_s);
			}

			items.add(item);
		}

		adapter.setList(items);
		// Passing false makes setup clear the window background.
		popup = new PopupHelper(context, false);
		popup.setup(popupView, handler);
		// Must follow setup, which creates the PopupWindow.
		popup.setSize(screenWidth, screenHeight);
		gallery.setOnKeyListener(new GmKeyListener(this));

		gallery.setOnItemSelectedListener(new GmSelectListener(this));
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void bindClick(View rootView) {
		View fullView = rootView.findViewById(R.id.layout_root);
		fullView.setOnClickListener(new GmClickListener(this));
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	/**
	 * Adds a fixed base of 100000: position 2 becomes 100002, which GmSelectListener maps back to
	 * 2 because 100000 is a multiple of 5.
	 */
	public void selectPosition(int position) {
		this.gallery.setSelection(100000 + position);
	}

	public boolean isShowing() {
		return popup != null && popup.isShowing();
	}

	public void notifyHide() {
		Message msg = new Message();
		msg.what = 0;
		msg.obj = "hide";
		this.callback.sendMessage(msg);
	}

	/**
	 * requestFocusFromTouch leaves touch mode before taking focus, so the gallery's key listener
	 * receives D-pad and Back even after touch input. Calls made while the window is showing do
	 * nothing.
	 */
	public void show() {
		if (popup != null) {
			if (popup.isShowing() == false) {
				popup.showAt(0, anchorView, Gravity.TOP | Gravity.CENTER, 0, 0);
				gallery.requestFocusFromTouch();
				gallery.requestFocus();
			}
		}
	}

	/**
	 * Posts the hide request only while the window is up, so it is not repeated for a hidden
	 * popup.
	 */
	public void hideIfShowing() {
		if (popup != null) {
			if (popup.isShowing() == true) {
				this.notifyHide();
			}
		}
	}

	/**
	 * Closes the window without posting any message.
	 */
	public void dismiss() {
		if (this.popup != null) {
			if (this.popup.isShowing()) {
				this.popup.dismiss();
			}
		}
	}
}
