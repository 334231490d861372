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

/**
 * Shared bottom page of the promotion pager.
 */
public class PromotionDownFragment extends BaseFragment {
	private static PromotionDownFragment instance = null;
	private Context context;
	private View rootView = null;
	private int position = 0;
	Handler handler = new OwnerHandler(this);
	private VideoAdapter adapterHolder = null;
	private View anchorView = null;

	/**
	 * Lazily created shared instance with no synchronization; call it from one thread only.
	 */
	public static PromotionDownFragment getInstance() {
		if (instance == null) {
			instance = new PromotionDownFragment();
		}
		return instance;
	}

	@Override
	public void onShow() {
		Message localMessage = new Message();
		// Registers this page's handler with mainHandler as what 31.
		localMessage.what = 31;
		localMessage.obj = handler;
		mainHandler.sendMessage(localMessage);
	}

	public void setAnchorView(View v) {
		this.anchorView = v;
	}

	@Override
	public void onHide() {
	}

	public void onAttach(Activity paramActivity) {
		this.context = paramActivity;
		super.onAttach(paramActivity);
	}

	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
	}

	public View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		// Inflated only once. onDestroyView keeps rootView, so later calls return the same view.
		if (this.rootView == null) {
			this.rootView = paramLayoutInflater.inflate(
					R.layout.viewpager_vertical_main_promotion_down,
					paramViewGroup, false);
			initViews(this.rootView);
		}
		return this.rootView;
	}

	private void initViews(View paramView) {
	}

	public void onDestroy() {
		super.onDestroy();
	}

	public void onDestroyView() {
		super.onDestroyView();
	}

	public void setUserVisibleHint(boolean paramBoolean) {
		if (paramBoolean) {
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
		super.setUserVisibleHint(paramBoolean);
	}
}
