package com.game.motionelf.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flydigi.app.util.AppLauncher;
import com.flydigi.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.adapter.FragmentListPagerAdapter;
import com.game.motionelf.stats.EventReporter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A vertical pager of two child pages: index 0 is FragmentMainPromotionUp and index 1 is
 * PromotionDownFragment.
 */
public class PromotionFragment extends BaseFragment {
	private static PromotionFragment instance = null;
	private Context context;
	private ArrayList pages = new ArrayList();
	private View rootView = null;
	ViewPager viewPager;
	private TVTextView nameView = null;
	Handler handler = new PromotionHandler(this);
	private Handler spareHandler = null;
	private Handler backupHandler = null;
	private Handler emptyHandler = new EmptyHandler(this);

	private View anchorView = null;

	/**
	 * Lazily created shared instance with no synchronization; call it from one thread only.
	 */
	public static PromotionFragment getInstance() {
		if (instance == null) {
			instance = new PromotionFragment();
		}
		return instance;
	}

	/**
	 * Set by PromotionPageChangeListener; 0 is the top page.
	 */
	int currentPage = 0;

	@Override
	public void onHide() {
		EventReporter.getInstance().reportPage("promotion");
	}

	@Override
	public void onShow() {
		// Registers this fragment's handler with mainHandler as what 1, then reloads the top page.
		Message msg = new Message();
		msg.what = 1;
		msg.obj = handler;
		mainHandler.sendMessage(msg);
		EventReporter.getInstance().recordEvent("推荐", new String[0]);
		refreshPage();
	}

	public void sendViewMessage(View view) {
		Message msg = new Message();
		msg.what = 22;
		msg.obj = view;
		mainHandler.sendMessage(msg);
	}

	public void setAnchorView(View v) {
		this.anchorView = v;
	}

	public void selectFirstPage() {
		// Does nothing unless the top page is showing. Relies on setupPages having put the up page
		// at index 0.
		if (this.currentPage == 0)
			((FragmentMainPromotionUp) pages.get(0)).requestFocusTop();
	}

	public void bindViews(View paramView) {
		this.viewPager = ((ViewPager) paramView
				.findViewById(R.id.vp_promotion_VerticalViewPager));
		this.nameView = ((TVTextView) paramView.findViewById(R.id.tv_gm_name));
		this.nameView.setText("V"
				+ AppLauncher.getVersionName(this.context));
		// Needs viewPager bound first.
		setupPages();
	}

	public void setupPages() {
		// Cleared so a rebuild does not append duplicates and indexes 0 and 1 stay fixed.
		// anchorView must be set before this runs, or the children receive null.
		pages.clear();
		List localList = new ArrayList();
		FragmentMainPromotionUp localFragmentMainPromotionUp = FragmentMainPromotionUp
				.getInstance();
		localFragmentMainPromotionUp.setTitleView(this.anchorView);
		pages.add(localFragmentMainPromotionUp);
		localList.add(localFragmentMainPromotionUp);
		localFragmentMainPromotionUp.setHandler(handler);
		PromotionDownFragment localFragmentMainPromotionDown = PromotionDownFragment
				.getInstance();
		localFragmentMainPromotionDown.setAnchorView(this.anchorView);
		pages.add(localFragmentMainPromotionDown);
		localList.add(localFragmentMainPromotionDown);
		localFragmentMainPromotionDown.setHandler(handler);
		FragmentListPagerAdapter localbq = new FragmentListPagerAdapter(getChildFragmentManager(), localList);
		// A limit of 2 keeps both pages alive while the other is showing.
		this.viewPager.setOffscreenPageLimit(2);
		this.viewPager.setAdapter(localbq);
		this.viewPager.setOnPageChangeListener(new PromotionPageChangeListener(
				this));
	}

	public void refreshPage() {
		FragmentMainPromotionUp localFragmentMainPromotionUp = FragmentMainPromotionUp
				.getInstance();
		localFragmentMainPromotionUp.resetLoadState();
		localFragmentMainPromotionUp.loadData();
	}

	public int getCurrentPageIndex() {
		return this.viewPager.getCurrentItem();
	}

	public void resetPagePosition() {
		this.viewPager.setCurrentItem(0);
	}

	public void notifyRefresh() {
		Message localMessage = new Message();
		localMessage.what = 1;
		localMessage.obj = handler;
		mainHandler.sendMessage(localMessage);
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
		// Inflated and bound only once; later calls return the same view until onDestroyView
		// clears it.
		if (this.rootView == null) {
			this.rootView = paramLayoutInflater.inflate(
					R.layout.viewpager_main_promotion, paramViewGroup, false);
			bindViews(this.rootView);
		}
		return this.rootView;
	}

	public void onDestroy() {
		super.onDestroy();
	}

	public void onDestroyView() {
		super.onDestroyView();
		if (this.rootView != null) {
			((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
			this.rootView = null;
		}
	}

	public void onDetach() {
		super.onDetach();
		try {
			// Clears the support library's private child FragmentManager by reflection, so a
			// reattached fragment starts with a fresh one. Detach throws RuntimeException if that
			// field is not found.
			Field localField = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			localField.setAccessible(true);
			localField.set(this, null);
			return;
		} catch (NoSuchFieldException localNoSuchFieldException) {
			throw new RuntimeException(localNoSuchFieldException);
		} catch (IllegalAccessException localIllegalAccessException) {
			throw new RuntimeException(localIllegalAccessException);
		}
	}

	/**
	 * false means the fragment is now shown.
	 */
	public void onHiddenChanged(boolean paramBoolean) {
		if (!paramBoolean) {
			onShow();
			return;
		} else {
			onHide();
		}
	}

	/**
	 * onShow or onHide runs before the superclass records the new hint.
	 */
	public void setUserVisibleHint(boolean paramBoolean) {
		if (paramBoolean)
			onShow();
		else {
			onHide();
		}
		super.setUserVisibleHint(paramBoolean);
	}
}
