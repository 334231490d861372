/*
 * Lists the installed games from LocalData in pages of five, with arrow views beside the list for
 * moving between pages. onShow hands ownHandler to the manager's handler as what 1 and posts a
 * load runnable. loadData fetches the games and passes them to LocalData.sendReply. initPages then
 * cuts them into UninstallListHolder pages, and showPage gives the current page to
 * UninstallPresenter, sets the empty view and the arrows, and posts a refresh. The listener and
 * runnable objects are built with this fragment, and currentPage, pageCount, topMenuClosed and
 * loaded are package-private state they can reach.
 */
package com.game.motionelf.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.adapter.LocalGame;
import com.game.motionelf.adapter.UninstallPresenter;
import com.game.motionelf.manager.LocalData;

import java.util.ArrayList;

/**
 * Manager sub-page 3: the installed catalogue games (get_local_games), five a page; a click asks
 * to uninstall the game. The arrows turn the pages.
 */
public class FragmentGMUninstall extends BaseFragment {

    /**
     * Entries per page: initPages starts a new holder every PAGE_SIZE games, and setPage focuses
     * entry PAGE_SIZE - 1 when turning back.
     */
    static final int PAGE_SIZE = 5;

    boolean tabFocused = false;

    TextView tabTitle;

    /**
     * Starts true; while false, showPage changes no focus and focusTopTitle sends focus only to
     * the title.
     */
    boolean topMenuClosed = true;

    // the manager's handler: what 0 opens its menu
    Handler topMenuHandler;

    /**
     * Handed to the manager's handler in onShow, and used here to post the load, hide and refresh
     * runnables.
     */
    private Handler ownHandler = new UninstallHandler(this);

    int currentPage = 0;

    int pageCount = 0;

    ImageView leftArrow;

    ImageView rightArrow;

    private View emptyView;

    /**
     * False until setLoaded(true); focusTopTitle won't try to focus a list entry before then.
     */
    private boolean loaded = false;

    private ArrayList<LocalGame> games = new ArrayList<LocalGame>();

    /**
     * One holder per page, rebuilt from games by each initPages call.
     */
    private ArrayList<UninstallListHolder> pages = new ArrayList<UninstallListHolder>();

    private UninstallPresenter presenter;

    /**
     * The same handler is kept twice: the base class gets it, and topMenuHandler keeps it for
     * sending what 0, which opens the manager's menu.
     */
    @Override
    public void setHandler(Handler h) {
        super.setHandler(h);
        topMenuHandler = h;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gm_page, container, false);
        tabTitle = (TextView) view.findViewById(R.id.tv_gm_title);
        tabTitle.setText(R.string.new_label_gm_um);
        tabTitle.setOnFocusChangeListener(new UninstallFocusListener(this));
        tabTitle.setOnClickListener(new UninstallTopClickListener(this));
        tabTitle.setOnKeyListener(new UninstallTopKeyListener(this));
        leftArrow = (ImageView) view.findViewById(R.id.iv_gm_left);
        rightArrow = (ImageView) view.findViewById(R.id.iv_gm_right);
        leftArrow.setOnKeyListener(new UninstallKeyListener(this));
        rightArrow.setOnKeyListener(new UninstallKeyListener(this));
        emptyView = view.findViewById(R.id.tv_gm_empty);
        presenter = new UninstallPresenter((LinearLayout) view.findViewById(R.id.layout_gm_items),
                new UninstallItemClickListener(this), new UninstallItemKeyListener(this),
                new UninstallTabFocusListener(this));
        return view;
    }

    @Override
    public void onShow() {
        // Registers ownHandler first, so messages sent to this page find it before the posted load
        // runs.
        mainHandler.sendMessage(mainHandler.obtainMessage(1, ownHandler));
        ownHandler.post(new UninstallLoadRunnable(this));
    }

    @Override
    public void onHide() {
        ownHandler.post(new UninstallHideRunnable(this));
    }

    /**
     * Replaces games with a fresh list and sends it as the get_local_games reply; pages change
     * only when initPages runs afterwards.
     */
    void loadData() {
        games = LocalData.getLocalGames(getActivity());
        LocalData.sendReply("get_local_games", games);
    }

    void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    void initPages() {
        pages.clear();
        for (int i = 0; i < games.size(); i++) {
            // A new holder starts at indices 0, 5, 10 and so on; for example, 12 games give
            // holders of 5, 5 and 2, so pageCount is 3.
            if (i % PAGE_SIZE == 0) {
                pages.add(new UninstallListHolder(this));
            }
            pages.get(pages.size() - 1).items.add(games.get(i));
        }
        pageCount = pages.size();
        // Keeps currentPage on a page that still exists: with 3 pages a stale page 4 becomes 2,
        // and with no games min gives -1, which max raises to 0.
        currentPage = Math.max(0, Math.min(currentPage, pageCount - 1));
    }

    void showPage() {
        // With no pages the presenter gets an empty list, and the empty view is shown in place of
        // the items.
        presenter.setItems(pageCount > 0 ? pages.get(currentPage).items : new ArrayList<LocalGame>());
        emptyView.setVisibility(pageCount > 0 ? View.GONE : View.VISIBLE);
        // Focus moves only while the manager's menu is closed: into the list when there is a page,
        // otherwise to the title so focus isn't left on removed entries.
        if (topMenuClosed) {
            if (pageCount > 0) {
                presenter.focusOnRefresh();
            } else {
                tabTitle.requestFocus();
            }
        }
        // a focused arrow at the end is hidden by flashArrows, once focus is back in the list
        if (currentPage > 0 || !leftArrow.hasFocus()) {
            leftArrow.setVisibility(currentPage > 0 ? View.VISIBLE : View.INVISIBLE);
        }
        // Each arrow is made visible whenever there is a page beyond it, but an arrow holding
        // focus is not hidden here; this avoids dropping focus while the key that turned the page
        // is still being handled.
        if (currentPage < pageCount - 1 || !rightArrow.hasFocus()) {
            rightArrow.setVisibility(currentPage < pageCount - 1 ? View.VISIBLE : View.INVISIBLE);
        }
        ownHandler.post(new UninstallRefreshRunnable(this));
    }

    /**
     * Focus goes to the new page's entry next to the arrow turned.
     */
    void setPage(int page) {
        // Compares against the old currentPage, so it must come before the assignment: turning
        // back focuses the last entry, index 4, next to the left arrow, and turning forward
        // focuses index 0, next to the right arrow.
        presenter.onItemFocused(page < currentPage ? PAGE_SIZE - 1 : 0);
        presenter.focusOnRefresh();
        currentPage = page;
        showPage();
    }

    /**
     * The arrow of the direction turned lights up for a moment; at the last page it then hides.
     */
    void flashArrows(boolean left, boolean right) {
        if (left) {
            leftArrow.setVisibility(View.VISIBLE);
            leftArrow.setImageResource(R.drawable.cate_icon_left_pressed);
            // After 200 ms the left arrow gets its normal icon back if pages remain to the left;
            // on page 0 it is hidden instead.
            leftArrow.postDelayed(currentPage > 0 ? new UninstallLeftIconRunnable(this)
                    : new UninstallLeftHideRunnable(this), 200);
        }
        if (right) {
            rightArrow.setVisibility(View.VISIBLE);
            rightArrow.setImageResource(R.drawable.cate_icon_right_pressed);
            rightArrow.postDelayed(currentPage < pageCount - 1 ? new UninstallRightIconRunnable(this)
                    : new UninstallRightHideRunnable(this), 200);
        }
    }

    /**
     * Right after the menu closed, focus goes into the list; otherwise to the title.
     */
    void focusTopTitle() {
        // Short-circuits, so presenter.focusItem is called only when the menu is closed and data
        // is loaded; if it returns false, focus goes to the title.
        if (!(topMenuClosed && loaded && presenter.focusItem())) {
            tabTitle.requestFocus();
        }
    }

    void setTabFocused(boolean focused) {
        // The focused title gets a solid blue background, the unfocused one none.
        tabTitle.setBackgroundColor(focused ? Color.rgb(61, 123, 217) : Color.TRANSPARENT);
    }

    UninstallPresenter getPresenter() {
        return presenter;
    }
}
