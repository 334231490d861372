package com.game.motionelf.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.game.motionelf.R;
import com.game.motionelf.activity.ActivitySelterel;
import com.game.motionelf.popup.GmCyclePopup;

/**
 * The game manager (slot 1). It holds five sub-pages: 0 collection, 1 installed, 2 downloading,
 * 3 uninstall, 4 storage location. Opened with Bundle {fragment, showmenu}. The sub-pages send
 * their handler (what 1) and "open the menu" (what 0) to pageHandler; the replies the hall routes
 * here (what 10) go on to the shown sub-page, which also hears what 100 when the menu closes.
 */
public class FragmentGameManager extends BaseFragment {

    BaseFragment[] pages;

    // the page asked for, and the one whose view is shown (-1 none yet)
    int current = 0;
    int shown = -1;

    private boolean showMenu = false;

    boolean menuOpen = false;

    GmCyclePopup topMenu = null;

    Handler pageHandler = new GameManagerHandler(this);

    Handler menuHandler = new GameManagerMenuHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_manager, container, false);
        pages = new BaseFragment[] { new FragmentGMCollection(), new FragmentGMInstall(),
                new FragmentGMDownloading(), new FragmentGMUninstall(), new FragmentGMLocation() };
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            pages[i].setHandler(pageHandler);
            ft.add(R.id.layout_gm_content, pages[i]);
        }
        ft.commit();
        topMenu = new GmCyclePopup(getActivity(), view, menuHandler);
        return view;
    }

    public void setData(Object data) {
        if (data instanceof Bundle) {
            current = ((Bundle) data).getInt("fragment", 0);
            showMenu = ((Bundle) data).getBoolean("showmenu", false);
        }
    }

    /**
     * Registers with the hall for replies, shows the asked sub-page (again, so it reloads) and
     * opens the menu when asked to.
     */
    @Override
    public void onShow() {
        // at once, as the sub-page shown next may send its reply right away
        ActivitySelterel.getInstance().registerHandler(pageHandler);
        if (current == shown) {
            pages[shown].onShow();
        } else {
            showPage(current);
        }
        if (showMenu) {
            showMenu = false;
            openMenu();
        }
    }

    @Override
    public void onHide() {
        closeMenu();
    }

    @Override
    public void refresh() {
        if (shown >= 0) {
            pages[shown].refresh();
        }
    }

    void showPage(int index) {
        current = index;
        if (pages == null || index == shown || pages[index].getView() == null) {
            return;
        }
        if (shown >= 0) {
            pages[shown].getView().setVisibility(View.GONE);
            pages[shown].onHide();
        }
        for (int i = 0; i < pages.length; i++) {
            if (pages[i].getView() != null) {
                pages[i].getView().setVisibility(i == index ? View.VISIBLE : View.GONE);
            }
        }
        shown = index;
        pages[index].onShow();
    }

    void openMenu() {
        if (topMenu != null && !menuOpen) {
            menuOpen = true;
            topMenu.show();
            topMenu.selectPosition(current);
        }
    }

    void closeMenu() {
        if (menuOpen) {
            menuOpen = false;
            topMenu.dismiss();
            if (childHandler != null) {
                childHandler.sendEmptyMessage(100);
            }
        }
    }
}
