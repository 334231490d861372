/*
 * Popup anchored to the right of the anchor view that shows a game's description, an optional
 * warning and a publisher line. init inflates the layout and caches its text and line views, and
 * setDetail fills them in. show opens the window and focuses the title, which carries the key
 * listener. dismiss both closes the window and posts code 0 "hide" to the callback.
 */
package com.game.motionelf.popup;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.common.util.FocusUtil;
import com.uikit.util.StringUtil;
import com.flydigi.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivitySelterel;

public class GameDetailPopup {

	private Context context;

	private View anchorView;

	private PopupHelper popup = null;

	private Handler callback;

	private Handler handler = new GameDetailHandler(this);

	public TVTextView titleView = null;
	public TVTextView descView = null;
	public TVTextView warningView = null;
	public TVTextView publisherView = null;
	public View rootView = null;
	public ImageView leftLine1 = null;
	public ImageView leftLine2 = null;
	public View popupView = null; 
	
	public View  warningLayout = null;
	public View  rightLayout = null;

	public GameDetailPopup(Context context, View anchorView, Handler callback) {
		this.context = context;
		this.anchorView = anchorView;
		this.callback = callback;
		init();
	}

	private void init() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		
		popupView = ((LayoutInflater) ActivitySelterel.getInstance().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_game_desc,
				null);
		// Binds the click listener on the layout_root view before the child views are looked up.
		bindClick(popupView);
		this.titleView = (TVTextView) popupView
				.findViewById(R.id.tv_detail_popup_desc_title);
		this.descView = (TVTextView) popupView
				.findViewById(R.id.tv_detail_popup_desc);
		this.warningView = (TVTextView) popupView
				.findViewById(R.id.tv_detail_popup_warning);
		this.publisherView = (TVTextView) popupView
				.findViewById(R.id.tv_detail_popup_publisher);
		
		this.warningLayout = popupView.findViewById(R.id.layout_warning);
		this.rightLayout= popupView.findViewById(R.id.layout_right);
		this.leftLine1 = (ImageView) popupView.findViewById(R.id.line_left1);
		this.leftLine2 = (ImageView) popupView.findViewById(R.id.line_left2);
		this.titleView
				.setOnKeyListener(new GameDetailKeyListener(this));
		// The one-argument constructor keeps the default background, so setup gives the window an
		// empty BitmapDrawable.
		this.popup=new PopupHelper(context);
		this.popup.setup(popupView, handler);
		// Width is the full screen and height is 1.5 times the screen, for example 1080 px becomes
		// 1620 px.
		this.popup.setSize(screenWidth, (int)(screenHeight * 1.5));
		
	}

	public void show() {
		if (this.popup != null) {
			if (this.popup.isShowing() == false) {
				// Mode 3 selects the horizontal_pulldown_in_out animation in PopupHelper.
				this.popup.showAt(3, this.anchorView, Gravity.RIGHT | Gravity.CENTER, 0, 0);
				FocusUtil.requestFocus(this.titleView);
			}
		}
	}

	public void bindClick(View rootView) {
		View fullView = rootView.findViewById(R.id.layout_root);
		fullView.setOnClickListener(new GameDetailClickListener(this));
	}

	/**
	 * warning must not be null, since equals is called on it. An empty warning hides the warning
	 * block, clears the publisher text and shows the second left line; a non-empty one hides that
	 * line and shows the warning. The publisher text is written only when publisher is non-empty,
	 * and otherwise keeps its current text.
	 */
	public void setDetail(String warning, String desc, String publisher) {

		this.descView.setText(desc);
		if (warning.equals("")) {
			this.warningLayout.setVisibility(View.GONE);
			this.publisherView.setText("");
			this.leftLine2.setVisibility(View.VISIBLE);
		} else {
			this.leftLine2.setVisibility(View.INVISIBLE);
			this.warningView.setText(warning);
			this.warningLayout.setVisibility(View.VISIBLE);
		}

		if (StringUtil.isEmpty(publisher) == false) {
			// The new_detail_publisher resource string is used as a format pattern, with the
			// publisher as its argument.
			this.publisherView.setText(String.format(context.getResources().getString(R.string.new_detail_publisher), publisher));
		}
	}

	/**
	 * The hide message is posted only when a showing window was actually closed.
	 */
	public void dismiss() {
		if (this.popup != null) {
			if (this.popup.isShowing()) {
				this.popup.dismiss();
				notifyHide();
			}
		}
	}

	/**
	 * Posts code 0 with "hide" to the callback.
	 */
	public void notifyHide(){
		Message msg = new Message();
		msg.what = 0;
		msg.obj = "hide";
		this.callback.sendMessage(msg);
	}
	
}
