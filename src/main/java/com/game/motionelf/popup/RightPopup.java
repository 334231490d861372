/*
 * Full-screen popup with five fixed entries, cm, im, dding, dl and um, each a separate layout with
 * a background, a normal icon and a selected icon. init looks up all the views and gives the five
 * layouts one shared key listener, one shared click listener and one shared focus listener. show
 * opens the window and focuses the dding entry. dismiss closes the window and then posts code 0
 * "hide" to the callback.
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
import com.flydigi.common.TVRelativeLayout;
import com.game.motionelf.R;

public class RightPopup {

	private Context context;

	private View anchorView;

	private PopupHelper popup = null;

	/**
	 * Package-visible so that code in this package can post to it.
	 */
	Handler callback;

	private View popupView = null;

	/**
	 * Entry containers; each receives the shared key, click and focus listeners in init.
	 */
	TVRelativeLayout cmLayout;
	TVRelativeLayout imLayout;
	TVRelativeLayout ddingLayout;
	TVRelativeLayout dlLayout;
	TVRelativeLayout umLayout;

	/**
	 * Per-entry background images, looked up in init.
	 */
	ImageView cmBg;
	ImageView imBg;
	ImageView ddingBg;
	ImageView dlBg;
	ImageView umBg;

	/**
	 * Normal and selected icon pairs for each entry, looked up in init.
	 */
	ImageView cmNormal;
	ImageView cmSelected;
	ImageView imNormal;
	ImageView imSelected;
	ImageView ddingNormal;
	ImageView ddingSelected;
	ImageView dlNormal;
	ImageView dlSelected;
	ImageView umNormal;
	ImageView umSelected;

	/**
	 * One listener instance of each kind is shared by all five entry layouts; clickListener is
	 * also exposed publicly.
	 */
	private View.OnKeyListener keyListener = new RightKeyListener(
			this);
	private View.OnFocusChangeListener focusListener = new RightFocusListener(
			this);
	private Handler handler = new RightHandler(this);
	public View.OnClickListener clickListener = new RightItemClickListener(this);

	public RightPopup(Context context, View anchorView, Handler callback) {
		this.context = context;
		this.anchorView = anchorView;
		this.callback = callback;
		init();
	}

	private void init() {

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;

		// Unlike the other popups, this one inflates through the passed context's inflater
		// service.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the view is attached only when the window shows it.
		popupView = inflater.inflate(R.layout.popup_gm_right, null);
		this.bindClick(popupView);

		// dding
		this.ddingLayout = (TVRelativeLayout) popupView
				.findViewById(R.id.ll_popu_dding);
		this.ddingBg = (ImageView) popupView
				.findViewById(R.id.rl_pop_dding_bg);
		this.ddingNormal = (ImageView) popupView
				.findViewById(R.id.iv_popu_dding_n);
		this.ddingSelected = (ImageView) popupView
				.findViewById(R.id.iv_popu_dding_s);

		// dl
		this.dlLayout = (TVRelativeLayout) popupView
				.findViewById(R.id.ll_popu_dl);
		this.dlBg = (ImageView) popupView.findViewById(R.id.rl_pop_dl_bg);
		this.dlNormal = (ImageView) popupView
				.findViewById(R.id.iv_popu_dl_n);
		this.dlSelected = (ImageView) popupView
				.findViewById(R.id.iv_popu_dl_s);

		// cm
		this.cmLayout = (TVRelativeLayout) popupView
				.findViewById(R.id.ll_popu_cm);
		this.cmBg = (ImageView) popupView.findViewById(R.id.rl_pop_cm_bg);
		this.cmNormal = (ImageView) popupView
				.findViewById(R.id.iv_popu_cm_n);
		this.cmSelected = (ImageView) popupView
				.findViewById(R.id.iv_popu_cm_s);

		// im
		this.imLayout = (TVRelativeLayout) popupView
				.findViewById(R.id.ll_popu_im);
		this.imBg = (ImageView) popupView.findViewById(R.id.rl_pop_im_bg);
		this.imNormal = (ImageView) popupView
				.findViewById(R.id.iv_popu_im_n);
		this.imSelected = (ImageView) popupView
				.findViewById(R.id.iv_popu_im_s);

		// um
		this.umLayout = (TVRelativeLayout) popupView
				.findViewById(R.id.ll_popu_um);
		this.umBg = (ImageView) popupView.findViewById(R.id.rl_pop_um_bg);
		this.umNormal = (ImageView) popupView
				.findViewById(R.id.iv_popu_um_n);
		this.umSelected = (ImageView) popupView
				.findViewById(R.id.iv_popu_um_s);

		// All five entries share the same listener objects, bound in the same order for key, click
		// and focus.
		this.ddingLayout.setOnKeyListener(keyListener);
		this.dlLayout.setOnKeyListener(keyListener);
		this.cmLayout.setOnKeyListener(keyListener);
		this.imLayout.setOnKeyListener(keyListener);
		this.umLayout.setOnKeyListener(keyListener);

		this.ddingLayout.setOnClickListener(clickListener);
		this.dlLayout.setOnClickListener(clickListener);
		this.cmLayout.setOnClickListener(clickListener);
		this.imLayout.setOnClickListener(clickListener);
		this.umLayout.setOnClickListener(clickListener);

		this.ddingLayout.setOnFocusChangeListener(focusListener);
		this.dlLayout.setOnFocusChangeListener(focusListener);
		this.cmLayout.setOnFocusChangeListener(focusListener);
		this.imLayout.setOnFocusChangeListener(focusListener);
		this.umLayout.setOnFocusChangeListener(focusListener);

		// The one-argument constructor keeps the default background, so setup gives the window an
		// empty BitmapDrawable.
		popup = new PopupHelper(context);
		popup.setup(popupView, handler);
		// Must follow setup, which creates the PopupWindow that this sizes.
		popup.setSize(screenWidth, screenHeight);
	}

	public void show() {
		if (popup != null) {
			if (popup.isShowing() == false) {
				// Mode 0 uses the top pull-down animation at the top centre of the anchor view.
				popup.showAt(0, anchorView, Gravity.TOP | Gravity.CENTER, 0, 0);
				// Focus starts on the dding entry, so the shared key listener receives the first
				// key through it.
				FocusUtil.requestFocus(this.ddingLayout);
			}
		}
	}

	/**
	 * A click anywhere on the layout_root view goes to RightRootClickListener; the given view must
	 * contain that id.
	 */
	public void bindClick(View rootView) {
		View fullView = rootView.findViewById(R.id.layout_root);
		fullView.setOnClickListener(new RightRootClickListener(this));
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
	public void notifyHide() {
		Message msg = new Message();
		msg.what = 0;
		msg.obj = "hide";
		this.callback.sendMessage(msg);
	}

}
