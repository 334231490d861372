/*
 * Lower page of the promotion pager, kept as a lazily created singleton. Its root view is inflated
 * once and reused on later onCreateView calls. Each time the user can see it, it sends its own
 * OwnerHandler to the main handler as what 31; hiding does nothing.
 */
package com.game.motionelf.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.selterel.DebugConfig;
import com.game.motionelf.R;
import com.game.motionelf.video.VideoAdapter;

public class PromotionDownFragment extends BaseFragment {
	/**
	 * Created on the first getInstance call and returned by every later call.
	 */
	private static PromotionDownFragment instance = null;
	private Context context;
	private View rootView = null;
	private int position = 0;
	Handler handler = new OwnerHandler(this);
	private VideoAdapter videoAdapter = null;
	private View anchorView = null;

	public static PromotionDownFragment getInstance() {
		if (instance == null) {
			instance = new PromotionDownFragment();
		}
		return instance;
	}

	@Override
	public void onShow() {
		// what 31 carries this page's handler as obj, and that handler ignores every message.
		Message msg = new Message();
		msg.what = 31;
		msg.obj = handler;
		mainHandler.sendMessage(msg);
	}

	public void setAnchorView(View v) {
		this.anchorView = v;
	}

	@Override
	public void onHide() {
	}

	public void onAttach(Activity activity) {
		this.context = activity;
		super.onAttach(activity);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Inflating only when rootView is null makes every later call return the same view tree.
		if (this.rootView == null) {
			this.rootView = inflater.inflate(
					R.layout.viewpager_vertical_main_promotion_down,
					container, false);
			initViews(this.rootView);
		}
		return this.rootView;
	}

	private void initViews(View view) {
	}

	public void onDestroy() {
		super.onDestroy();
	}

	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * The visibility hint drives onShow or onHide, and only then does the superclass store the new
	 * hint.
	 */
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisibleToUser) {
			if (DebugConfig.debugLog) {
				Log.e("FragmentMainPromotionDown", "onFragmentResume");
			}
			onShow();
		} else {
			if (DebugConfig.debugLog) {
				Log.e("FragmentMainPromotionDown", "onFragmentPause");
			}
			onHide();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}
}
