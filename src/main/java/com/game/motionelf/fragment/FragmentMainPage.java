/*
 * Builds the hall's first page: it finds the tab bar views, wires their focus, click and key
 * listeners, creates the two popups and fills a pager with three child pages whose positions match
 * the tabs. onShow registers the page's handler with mainHandler, starts a 30-second poll timer
 * and puts focus back, while onHide stops the timer and closes both popups. The shared
 * highlightedView holds where focus was last, and onShow, hidePage, resetFocusLevel and
 * showFirstTab all return focus through it. getFocusLevel reports whether focus sits on a tab or
 * inside the page content.
 */
package com.game.motionelf.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.util.FocusUtil;
import com.game.motionelf.R;
import com.game.motionelf.adapter.FragmentListPagerAdapter;
import com.game.motionelf.popup.MainMenuPopup;
import com.game.motionelf.popup.RightPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

/**
 * Page 0 of the hall: three tabs over a pager (0 my games, 1 recommended, 2 tools), the clock, the
 * game-manager menu (RightPopup) and the main menu.
 */
public class FragmentMainPage extends BaseFragment {

    ViewPager viewPager;
    /**
     * Order is fixed by onCreateView: index 0 GameListFragment, 1 PromotionFragment, 2
     * FragmentMainTools; openFirstTab and openOtherTab cast by these positions.
     */
    ArrayList pages = new ArrayList();
    View tabZeroView;
    View tabOneView;
    View tabTwoView;
    private View rootView;
    private View confirmView;
    private View managerButton;
    private View menuButton;
    private TextView timeView;

    // last tab or content view that was focused or clicked; focus returns to it
    private View highlightedView;

    /**
     * Given to the game list and promotion pages, and sent to mainHandler as what 1 on every
     * onShow.
     */
    Handler handler = new MainPageHandler(this);
    Handler pollHandler = new RefreshHandler(this);
    private Handler categoryMenuHandler = new CategoryMenuHandler(this);
    private Handler mainMenuHandler = new MainMenuHandler(this);

    private RightPopup rightPopup;
    private MainMenuPopup mainMenu;
    /**
     * Null while the page is hidden; onShow creates it only when null, so repeated onShow calls
     * never stack two timers.
     */
    private Timer pollTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main_page, container, false);
        tabZeroView = rootView.findViewById(R.id.tv_main_tab_zero);
        tabOneView = rootView.findViewById(R.id.tv_main_tab_one);
        tabTwoView = rootView.findViewById(R.id.tv_main_tab_two);
        confirmView = rootView.findViewById(R.id.v_main_confirm);
        managerButton = rootView.findViewById(R.id.btn_main_manager);
        menuButton = rootView.findViewById(R.id.btn_main_menu);
        timeView = (TextView) rootView.findViewById(R.id.tv_main_time);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_main);

        tabZeroView.setOnFocusChangeListener(new TabZeroFocusListener(this));
        tabZeroView.setOnClickListener(new TabZeroClickListener(this));
        tabOneView.setOnFocusChangeListener(new TabOneFocusListener(this));
        tabOneView.setOnClickListener(new MainTabClickListener(this));
        tabOneView.setOnKeyListener(new DownKeyListener(this));
        tabTwoView.setOnFocusChangeListener(new TabTwoFocusListener(this));
        tabTwoView.setOnClickListener(new TabTwoClickListener(this));
        // Down from tabs 0 and 2 lands on confirmView, while tab 1 handles down in its own
        // DownKeyListener.
        tabZeroView.setNextFocusDownId(confirmView.getId());
        tabTwoView.setNextFocusDownId(confirmView.getId());
        confirmView.setOnClickListener(new ConfirmClickListener(this));
        confirmView.setOnKeyListener(new KeyUpListener(this));
        View.OnClickListener popupListener = new PopupButtonClickListener(this);
        managerButton.setOnClickListener(popupListener);
        menuButton.setOnClickListener(popupListener);

        // Both popups are anchored to rootView and report back through their own handlers.
        rightPopup = new RightPopup(getActivity(), rootView, categoryMenuHandler);
        mainMenu = new MainMenuPopup(getActivity(), rootView, mainMenuHandler);

        // the promotion page needs its parent's handler and the view above it before it is built
        GameListFragment gameList = new GameListFragment();
        gameList.setHandler(handler);
        gameList.focusTarget = tabZeroView;
        PromotionFragment promotion = PromotionFragment.getInstance();
        promotion.setHandler(handler);
        promotion.setAnchorView(tabOneView);
        FragmentMainTools tools = new FragmentMainTools();
        pages.clear();
        pages.add(gameList);
        pages.add(promotion);
        pages.add(tools);
        // A limit of 2 keeps both neighbours of any page loaded, so with three pages none is
        // dropped while moving between tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentListPagerAdapter(getChildFragmentManager(), pages));
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        // the hall opens on the recommended tab
        viewPager.setCurrentItem(1);
        // Fills the clock at once instead of leaving it blank until the first poll.
        refreshData();
        return rootView;
    }

    @Override
    public void onShow() {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = handler;
        mainHandler.sendMessage(msg);
        if (pollTimer == null) {
            pollTimer = new Timer(true);
            // Starts with no delay and repeats every 30000 ms; Timer(true) runs on a daemon
            // thread, so it does not keep the process alive.
            pollTimer.schedule(new PollTimerTask(this), 0, 30000);
        }
        // Before any view has been highlighted, focus goes to the tab of the pager's current item.
        FocusUtil.requestFocus(highlightedView != null ? highlightedView : currentTabView());
    }

    @Override
    public void onHide() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        rightPopup.dismiss();
        mainMenu.dismiss();
    }

    void switchPage(int page) {
        // Calls setCurrentItem only when the page actually changes.
        if (viewPager.getCurrentItem() != page) {
            viewPager.setCurrentItem(page);
        }
    }

    void highlightView(View view) {
        highlightedView = view;
    }

    void selectTabView(View tab) {
        // Compares by identity, so passing a view that is not one of the tabs deselects and greys
        // all three.
        View[] tabs = {tabZeroView, tabOneView, tabTwoView};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(tabs[i] == tab);
            ((TextView) tabs[i]).setTextColor(tabs[i] == tab
                    ? Color.rgb(255, 255, 255) : Color.rgb(175, 180, 194));
        }
    }

    void openFirstTab() {
        ((GameListFragment) pages.get(0)).focusContent();
    }

    void openOtherTab() {
        // On page 1 the promotion page selects its first page; on any other page the tools page
        // takes focus.
        if (viewPager.getCurrentItem() == 1) {
            ((PromotionFragment) pages.get(1)).selectFirstPage();
        } else {
            ((FragmentMainTools) pages.get(2)).focusContent();
        }
    }

    void openRightMenu() {
        rightPopup.show();
    }

    void openMainMenu() {
        mainMenu.show();
    }

    /**
     * Closes the menus and gives focus back to the view that had it.
     */
    void hidePage() {
        rightPopup.dismiss();
        mainMenu.dismiss();
        FocusUtil.requestFocus(highlightedView != null ? highlightedView : currentTabView());
    }

    // the clock in the tab bar
    void refreshData() {
        // 24-hour hours and minutes in the default time zone, e.g. 21:07 for 9:07 pm.
        timeView.setText(new SimpleDateFormat("HH:mm").format(new Date()));
    }

    /**
     * 1 while a tab has focus, 2 inside a tab's content.
     */
    public int getFocusLevel() {
        // Nothing focused inside the page counts as the tab level, the same as a focused tab.
        View focused = rootView.findFocus();
        if (focused == null || focused == tabZeroView || focused == tabOneView
                || focused == tabTwoView) {
            return 1;
        }
        return 2;
    }

    public void resetFocusLevel() {
        // Makes the current tab the restore target, so later hidePage or onShow calls also land on
        // it.
        highlightedView = currentTabView();
        FocusUtil.requestFocus(highlightedView);
    }

    public int getCurrentTab() {
        return viewPager.getCurrentItem();
    }

    public void showFirstTab() {
        viewPager.setCurrentItem(0);
        // Set along with the page so that later focus restores also go to tab 0.
        highlightedView = tabZeroView;
        FocusUtil.requestFocus(tabZeroView);
    }

    private View currentTabView() {
        int tab = viewPager.getCurrentItem();
        // Any item other than 0 or 1 maps to the third tab.
        return tab == 0 ? tabZeroView : (tab == 1 ? tabOneView : tabTwoView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timer here as well for the case where the page is destroyed without onHide.
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }
}
