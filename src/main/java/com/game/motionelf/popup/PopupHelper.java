/*
 * Wraps a PopupWindow. setup must run first, because it creates the window with the given content
 * view; setSize, showAt and dismiss then act on that window. The window is focusable and touchable
 * and accepts outside touches. Whether it gets an empty BitmapDrawable background or none is fixed
 * by the constructor. setup also registers a PopupDismissListener that is given this helper.
 */
package com.game.motionelf.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

import com.game.motionelf.R;

public class PopupHelper {

	/**
	 * Handler passed to setup and package-visible.
	 */
	Handler handler = null;

	private PopupWindow popupWindow = null;

	/**
	 * Defaults to true, so the one-argument constructor gives the window an empty BitmapDrawable
	 * background.
	 */
	private boolean hasBackground = true;

	private Context context;
	
	public View contentView=null;

	public PopupHelper(Context context) {
		this.context = context;
	}

	public PopupHelper(Context context, boolean hasBackground) {
		this.context = context;
		this.hasBackground = hasBackground;
	}

	/**
	 * Throws NullPointerException if it is called before setup, because popupWindow is still null.
	 */
	public void setSize(int w,int h){
		this.popupWindow.setWidth(w);
		this.popupWindow.setHeight(h);
	}
	
	public void setup(View contentView, Handler handler) {
		this.contentView = contentView;
		this.handler = handler;
		// Each call builds a new PopupWindow and replaces any earlier one.
		this.popupWindow = new PopupWindow(this.context);
		this.popupWindow.setContentView(contentView);
		this.popupWindow.setFocusable(true);
		this.popupWindow.setTouchable(true);
		this.popupWindow.setOutsideTouchable(true);
		// true sets an empty BitmapDrawable and false clears the background.
		if (this.hasBackground) {
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		} else {
			popupWindow.setBackgroundDrawable(null);
		}
		this.popupWindow.setOnDismissListener(new PopupDismissListener(this));
	}

	public boolean isShowing() {
		if (this.popupWindow != null) {
			return this.popupWindow.isShowing();
		} else {
			return false;
		}
	}

	/**
	 * Modes 0 to 4 select top pull-down, bottom pull-up, two horizontal pull styles or fade; any
	 * other mode keeps the current style. Returns false only when setup has not run.
	 */
	public boolean showAt(int mode, View root, int gravity, int x, int y) {
		if (this.popupWindow != null) {
			if (mode == 0) {
				this.popupWindow
						.setAnimationStyle(R.style.vertical_top_pulldown);
			} else if (mode == 1) {
				this.popupWindow
						.setAnimationStyle(R.style.vertical_bottom_pullup);
			} else if (mode == 2) {
				this.popupWindow
						.setAnimationStyle(R.style.horizontal_pulldown_out_in);
			} else if (mode == 3) {
				this.popupWindow
						.setAnimationStyle(R.style.horizontal_pulldown_in_out);
			} else if (mode == 4) {
				this.popupWindow.setAnimationStyle(R.style.fade_in_out);
			}

			popupWindow.showAtLocation(root, gravity, x, y);
			// Applies the window's current settings once it is on screen.
			this.popupWindow.update();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns true only when a showing window was closed.
	 */
	public boolean dismiss() {
		if (this.popupWindow != null && this.popupWindow.isShowing()) {
			this.popupWindow.dismiss();
			return true;
		} else {
			return false;
		}
	}

}
