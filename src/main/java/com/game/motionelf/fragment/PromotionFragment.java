/*
 * Promotion screen built as a singleton fragment that hosts a vertical ViewPager with two child
 * pages: the up page and PromotionDownFragment. Creating the view binds the pager and version
 * label, then builds the pages. Becoming visible through the hidden flag or the user-visible hint
 * registers its PromotionHandler with the main handler as what 1, records an event and reloads the
 * up page. Hiding reports the page. PromotionPageChangeListener stores the current page and opens
 * the video activity when page 1 is selected.
 */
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

public class PromotionFragment extends BaseFragment {
	private static PromotionFragment instance = null;
	private Context context;
	/**
	 * Raw list of child pages in pager order: index 0 is the up page and index 1 the down page.
	 * setupPages rebuilds it.
	 */
	private ArrayList pages = new ArrayList();
	private View rootView = null;
	ViewPager viewPager;
	private TVTextView versionView = null;
	Handler handler = new PromotionHandler(this);
	private Handler spareHandler = null;
	private Handler backupHandler = null;
	private Handler emptyHandler = new EmptyHandler(this);

	private View anchorView = null;

	public static PromotionFragment getInstance() {
		if (instance == null) {
			instance = new PromotionFragment();
		}
		return instance;
	}

	/**
	 * Index of the last selected page, written by PromotionPageChangeListener; it stays 0 until a
	 * page is selected.
	 */
	int currentPage = 0;

	@Override
	public void onHide() {
		EventReporter.getInstance().reportPage("promotion");
	}

	@Override
	public void onShow() {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = handler;
		mainHandler.sendMessage(msg);
		EventReporter.getInstance().recordEvent("推荐", new String[0]);
		// The up page's data is reloaded on every show.
		refreshPage();
	}

	/**
	 * Sends a view to the main handler as what 22 with the view as obj.
	 */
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
		// Acts only while page 0 is current. pages.get(0) is cast to FragmentMainPromotionUp, so
		// this must run after setupPages.
		if (this.currentPage == 0)
			((FragmentMainPromotionUp) pages.get(0)).requestFocusTop();
	}

	public void bindViews(View view) {
		this.viewPager = ((ViewPager) view
				.findViewById(R.id.vp_promotion_VerticalViewPager));
		this.versionView = ((TVTextView) view.findViewById(R.id.tv_gm_name));
		// The label is V followed by the app version name, read through the context saved in
		// onAttach, so bindViews must run after attach.
		this.versionView.setText("V"
				+ AppLauncher.getVersionName(this.context));
		setupPages();
	}

	public void setupPages() {
		// Clearing first keeps pages at two entries when setupPages runs again.
		pages.clear();
		List fragments = new ArrayList();
		FragmentMainPromotionUp upPage = FragmentMainPromotionUp
				.getInstance();
		// anchorView must already be set through setAnchorView, or both pages receive null.
		upPage.setTitleView(this.anchorView);
		pages.add(upPage);
		fragments.add(upPage);
		upPage.setHandler(handler);
		PromotionDownFragment downPage = PromotionDownFragment
				.getInstance();
		downPage.setAnchorView(this.anchorView);
		pages.add(downPage);
		fragments.add(downPage);
		downPage.setHandler(handler);
		FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
		// An offscreen limit of 2 keeps both child pages alive, so neither is destroyed when the
		// other is shown.
		this.viewPager.setOffscreenPageLimit(2);
		this.viewPager.setAdapter(adapter);
		this.viewPager.setOnPageChangeListener(new PromotionPageChangeListener(
				this));
	}

	public void refreshPage() {
		FragmentMainPromotionUp upPage = FragmentMainPromotionUp
				.getInstance();
		// Runs on every show and when PromotionHandler gets a get_re_games response with code 0.
		upPage.resetLoadState();
		upPage.loadData();
	}

	public int getCurrentPageIndex() {
		return this.viewPager.getCurrentItem();
	}

	public void resetPagePosition() {
		this.viewPager.setCurrentItem(0);
	}

	/**
	 * Sends the same what 1 registration as onShow, but does not reload data.
	 */
	public void notifyRefresh() {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = handler;
		mainHandler.sendMessage(msg);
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
		if (this.rootView == null) {
			this.rootView = inflater.inflate(
					R.layout.viewpager_main_promotion, container, false);
			bindViews(this.rootView);
		}
		return this.rootView;
	}

	public void onDestroy() {
		super.onDestroy();
	}

	public void onDestroyView() {
		super.onDestroyView();
		// The cached root is removed from its parent and dropped, so the next onCreateView
		// inflates and binds a new tree instead of returning a view that still has a parent.
		if (this.rootView != null) {
			((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
			this.rootView = null;
		}
	}

	public void onDetach() {
		super.onDetach();
		// Sets the support Fragment's private mChildFragmentManager to null by reflection. A
		// missing or inaccessible field is rethrown as a RuntimeException.
		try {
			Field field = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			field.setAccessible(true);
			field.set(this, null);
			return;
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public void onHiddenChanged(boolean hidden) {
		// hidden false counts as shown and hidden true as hidden.
		if (!hidden) {
			onShow();
			return;
		} else {
			onHide();
		}
	}

	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisibleToUser)
			onShow();
		else {
			onHide();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}
}
