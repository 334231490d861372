/*
 * Full-screen popup that holds a cycling gallery of game classes from AppStore: category 0 uses
 * the primary list and 1 the secondary list. refresh loads the list and positions the gallery. The
 * select listener maps gallery positions back to list indices and reports them with code 1 to the
 * callback handler. hide only posts code 0 "hide" to the callback, while dismiss closes the window
 * itself. The click, key and select listeners and the handler share this object's callback and
 * itemCount.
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
import com.game.motionelf.adapter.ClassListAdapter;
import com.game.motionelf.activity.ActivitySelterel;
import com.game.motionelf.model.GameClass;
import com.game.motionelf.data.AppStore;

import java.util.ArrayList;

public class GameClassPopup {

	private Context context;

	private View rootView;

	private PopupHelper popup;

	private TVGallery gallery = null;

	private View classView = null;

	/**
	 * Receives code 0 (hide), 1 (selected index in obj) and 2 (back); it is package-visible so the
	 * listeners can post to it.
	 */
	Handler callback;

	private ClassListAdapter adapter = null;

	/**
	 * Stays false until refresh has loaded a list for the current category; a category switch
	 * resets it so the next refresh reloads.
	 */
	private boolean selectionPending = false;

	/**
	 * Multiplier for the gallery's starting position. Because the start is a multiple of
	 * itemCount, it still maps to index 0 modulo itemCount: with 8 items, index 3 becomes 3 + 8 *
	 * 100000 = 800003, and 800003 % 8 = 3.
	 */
	public int cycleOffset = 100000;

	/**
	 * Size of the loaded list. It stays 0 until the first successful load, and the select listener
	 * skips reporting while it is 0.
	 */
	public int itemCount = 0;

	public int category = 0;

	private View.OnFocusChangeListener focusListener = new GameClassFocusListener(this);

	private Handler handler = new GameClassHandler(this);

	public GameClassPopup(Context context, View rootView, Handler callback) {
		this.context = context;
		this.rootView = rootView;
		this.callback = callback;
		init();
	}

	/**
	 * Posts code 1 with the list index boxed as an Integer in obj.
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
		// Inflated with no parent, so the view is attached only when the popup window shows it.
		classView = inflater.inflate(R.layout.popup_game_classification, null);
		bindClick(classView);
		gallery = (TVGallery) classView.findViewById(R.id.gallery_cycle);
		gallery.setSpacing(1);
		gallery.setGravity(Gravity.CENTER_VERTICAL);
		adapter = new ClassListAdapter(context);
		gallery.setAdapter(adapter);
		// Passing false makes setup clear the window background instead of giving it an empty
		// BitmapDrawable.
		popup = new PopupHelper(context,false);
		popup.setup(classView, handler);
		// Must follow setup, which creates the PopupWindow that setSize writes to.
		popup.setSize(screenWidth, screenHeight);
		gallery.setOnKeyListener(new GameClassKeyListener(this));
		gallery.setOnItemSelectedListener(new GameClassSelectListener(this));
	}

	/**
	 * Linear search of the current category's list by id. It returns the first matching index, or
	 * -1 when nothing matches or the category is neither 0 nor 1.
	 */
	public int findPosition(int classId) {
		ArrayList<GameClass> source = null;

		if (this.category == 0) {
			source = AppStore.getInstance().getPrimaryClasses();
		} else if (this.category == 1) {
			source = AppStore.getInstance().getSecondaryClasses();
		}
		if (source != null) {
			for (int i = 0; i < source.size(); i++) {
				int currId = source.get(i).getId();
				if (currId == classId) {
					return i;
				}
			}
		}
		return -1;
	}
	
	/**
	 * Only asks the callback to hide, with code 0; the window itself stays open until someone
	 * calls dismiss.
	 */
	public void hide(){
		Message msg = new Message();
		msg.what = 0;
		msg.obj = "hide";
		this.callback.sendMessage(msg);
	}

	/**
	 * The first call per category loads the list; later calls only move the selection and notify.
	 * A negative classId selects the first item; an unknown one changes nothing.
	 */
	public void refresh(int classId, int category) {
		// A different category forces a reload of that category's list on this call.
		if (category != this.category) {
			this.selectionPending = false;
			this.category = category;
		}
		if (this.selectionPending == false) {
			ArrayList<GameClass> source = null;

			if (this.category == 0) {
				source = AppStore.getInstance().getPrimaryClasses();
			} else if (this.category == 1) {
				source = AppStore.getInstance().getSecondaryClasses();
			}
			if (source != null) {
				this.itemCount = source.size();
				this.adapter.setList(source);
				int index = this.findPosition(classId);
				if (index >= 0) {
					// Example: 8 items with the match at index 3 give 800003, which the select
					// listener reduces back to 3.
					this.gallery.setSelection(index + this.itemCount
							* this.cycleOffset);
				} else if (classId < 0) {
					this.gallery.setSelection(this.itemCount * this.cycleOffset);
				}
				// This flag is set only when a list was found, so a missing list is retried on the
				// next call.
				this.selectionPending = true;
			}
		} else {
			// These calls reuse the already loaded itemCount and adapter list, and they also
			// report the index to the callback directly with code 1.
			int index = this.findPosition(classId);
			if (index >= 0) {
				this.gallery.setSelection(this.itemCount * this.cycleOffset
						+ index);
				this.notifySelected(index);
			} else if (classId < 0) {
				this.gallery.setSelection(this.itemCount * this.cycleOffset);
				// With a negative id, index 0 is reported to match the position at the cycle base.
				this.notifySelected(0);
			}
		}
	}
	
	/**
	 * A click anywhere on the layout_root view requests a hide; the given view must contain that
	 * id.
	 */
	public void bindClick(View rootView) {
		View fullView = rootView.findViewById(R.id.layout_root);
		fullView.setOnClickListener(new GameClassClickListener(this));
	}

	/**
	 * Opens with animation mode 0 at the top centre of rootView, then focuses the gallery so its
	 * key listener receives D-pad and Back. Calling it again while the window is showing does
	 * nothing.
	 */
	public void show() {
		if (popup != null) {
			if (popup.isShowing() == false) {
				popup.showAt(0, rootView, Gravity.TOP | Gravity.CENTER, 0, 0);
				gallery.requestFocusFromTouch();
			}
		}
	}
	
	public boolean isShowing() {
		return popup != null && popup.isShowing();
	}

	/**
	 * The showing check means clicks or focus changes on a hidden popup send nothing.
	 */
	public void hideIfShowing() {
		if (popup != null) {
			if (popup.isShowing() == true) {
				this.hide();
			}
		}
	}
	
	/**
	 * Closes the window without posting any message to the callback.
	 */
	public void dismiss() {
		if (this.popup != null) {
			if (this.popup.isShowing()) {
				this.popup.dismiss();
			}
		}
	}

}
