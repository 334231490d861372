package com.game.motionelf.popup;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.util.FocusUtil;
import com.game.motionelf.R;

/**
 * The main page's menu: five buttons. A click sends the callback what 0 with the button's id name
 * (mBtnSearch, mBtnDownloadManager, mBtnAccountManager, mBtnAcceleration, mBtnFlydigi), then
 * closes the menu, which sends what 0 "hide".
 */
public class MainMenuPopup {

	private View anchorView;

	private PopupHelper popup;

	Handler callback;

	private View popupView;

	public MainMenuPopup(Context context, View anchorView, Handler callback) {
		this.anchorView = anchorView;
		this.callback = callback;
		popupView = LayoutInflater.from(context).inflate(R.layout.popup_main_menu, null);
		View.OnClickListener clickListener = new MainMenuClickListener(this);
		popupView.findViewById(R.id.mBtnSearch).setOnClickListener(clickListener);
		popupView.findViewById(R.id.mBtnDownloadManager).setOnClickListener(clickListener);
		popupView.findViewById(R.id.mBtnAccountManager).setOnClickListener(clickListener);
		popupView.findViewById(R.id.mBtnAcceleration).setOnClickListener(clickListener);
		popupView.findViewById(R.id.mBtnFlydigi).setOnClickListener(clickListener);
		popup = new PopupHelper(context);
		popup.setup(popupView, null);
		popup.setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public void show() {
		if (popup.isShowing() == false) {
			popup.showAt(4, anchorView, Gravity.TOP | Gravity.RIGHT, 40, 70);
			FocusUtil.requestFocus(popupView.findViewById(R.id.mBtnSearch));
		}
	}

	/**
	 * Sends "hide" only when a showing window was closed.
	 */
	public void dismiss() {
		if (popup.dismiss()) {
			Message msg = new Message();
			msg.what = 0;
			msg.obj = "hide";
			this.callback.sendMessage(msg);
		}
	}
}
