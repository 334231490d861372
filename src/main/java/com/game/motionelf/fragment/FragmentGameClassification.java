/*
 * Shows one category's games ten at a time in two rows of five tiles, with a popup category menu
 * opened from the title. setData with a Bundle resets the category and page. loadData picks the
 * first category when none is set, labels the title and asks ActivitySelterel for page currentPage
 * + 1 of the store or TV list. The reply comes back through setData, is kept in listPage and
 * forwarded to handler as what 10, after which notifyPageDataChanged fills the tiles, the status
 * and the arrows. setPage and onMenuItemSelected both go through loadData, so paging and category
 * changes share one request path.
 */
package com.game.motionelf.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.FocusUtil;
import com.flydigi.common.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivitySelterel;
import com.game.motionelf.adapter.ClassificationPresenter;
import com.game.motionelf.data.AppStore;
import com.game.motionelf.model.GameClass;
import com.game.motionelf.model.GameListPage;
import com.game.motionelf.model.GameListParams;
import com.game.motionelf.model.ResponseMessage;
import com.game.motionelf.popup.GameClassPopup;

import java.util.ArrayList;

/**
 * Page 5: the games of one category (maintype 0 store games, 1 TV games), ten a page. The title
 * opens the category menu; LEFT/RIGHT at the grid's edges turn the page.
 */
public class FragmentGameClassification extends BaseFragment {

    /**
     * Two rows of COLUMNS tiles make one PAGE_SIZE page: onCreateView puts tiles 0 to 4 in the
     * first row and 5 to 9 in the second, and loadData asks for this many games per page.
     */
    static final int COLUMNS = 5;
    static final int PAGE_SIZE = 10;

    // the tile or button that opened another page
    View lastClickedView;
    // 0 games, 1 TV games
    int categoryType = 0;
    int currentPage = 0;
    int pageCount = 0;
    // games on the page shown
    int itemCount = 0;
    ImageView leftArrow;
    ImageView rightArrow;
    boolean tabFocused = false;
    TextView tabTitle;
    GameClassPopup topMenu;
    /**
     * Receives what 10 for every reply passed to setData and runs the posted load and refresh
     * runnables; onShow hands it to mainHandler as what 1.
     */
    Handler handler = new ClassificationHandler(this);
    /**
     * Given to the category popup rather than the page handler, so menu events arrive separately
     * from list replies.
     */
    Handler topHandler = new ClassificationTopHandler(this);
    private ClassificationPresenter presenter;
    private TextView statusView;
    // -1 until a category is chosen: then the first one
    private int categoryId = -1;
    /**
     * Last GameListPage reply; notifyPageDataChanged reads it, so a list reply must have passed
     * through setData first.
     */
    private GameListPage listPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_game_classification, container, false);
        tabTitle = (TextView) rootView.findViewById(R.id.mTVTopTile);
        statusView = (TextView) rootView.findViewById(R.id.tv_class_status);
        leftArrow = (ImageView) rootView.findViewById(R.id.iv_class_left);
        rightArrow = (ImageView) rootView.findViewById(R.id.iv_class_right);
        tabTitle.setOnFocusChangeListener(new ClassificationTabFocusListener(this));
        tabTitle.setOnClickListener(new ClassificationTopClickListener(this));
        tabTitle.setOnKeyListener(new ClassificationTopKeyListener(this));
        rootView.findViewById(R.id.btn_class_search).setOnClickListener(
                new ClassificationClickListener(this));

        ArrayList<TVItemContainer> tiles = new ArrayList<TVItemContainer>();
        View.OnClickListener clickListener = new ClassificationItemClickListener(this);
        View.OnFocusChangeListener focusListener = new ClassificationItemFocusListener(this);
        View.OnKeyListener keyListener = new ClassificationEdgeKeyListener(this);
        // Builds all ten tiles once; pages reuse them, and the presenter gets them in this order.
        for (int i = 0; i < PAGE_SIZE; i++) {
            LinearLayout row = (LinearLayout) rootView.findViewById(
                    i < COLUMNS ? R.id.ll_class_row1 : R.id.ll_class_row2);
            TVItemContainer tile = (TVItemContainer) inflater.inflate(R.layout.item_game_card, row, false);
            row.addView(tile);
            tile.setOnClickListener(clickListener);
            tile.setOnFocusChangeListener(focusListener);
            tile.setOnKeyListener(keyListener);
            tiles.add(tile);
        }
        presenter = new ClassificationPresenter(tiles);
        topMenu = new GameClassPopup(getActivity(), rootView, topHandler);
        return rootView;
    }

    /**
     * Bundle {type, maintype} opens the page afresh; a list reply is passed on to the handler as
     * what 10.
     */
    public void setData(Object data) {
        if (data instanceof Bundle) {
            // A new Bundle drops the previous category and page, so the next loadData starts at
            // page 1 of the first category of the new maintype.
            categoryType = ((Bundle) data).getInt("maintype");
            categoryId = -1;
            currentPage = 0;
            pageCount = 0;
        } else if (data instanceof ResponseMessage) {
            ResponseMessage response = (ResponseMessage) data;
            // listPage changes only when the reply carries a GameListPage; any other reply still
            // goes to the handler and leaves the last page in place.
            if (response.getData() instanceof GameListPage) {
                listPage = (GameListPage) response.getData();
            }
            Message msg = new Message();
            msg.what = 10;
            msg.obj = response;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onShow() {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = handler;
        mainHandler.sendMessage(msg);
        // On displayState 2 the tiles, the status and the arrows are emptied before loading; in
        // any other state the page is kept and only focus returns.
        if (displayState == 2) {
            // itemCount 0 also lets onCategoryLoaded start a load if the categories arrive after
            // this.
            itemCount = 0;
            presenter.setGames(new ArrayList());
            presenter.refresh();
            statusView.setText("");
            leftArrow.setVisibility(View.INVISIBLE);
            rightArrow.setVisibility(View.INVISIBLE);
            // the category shown first is chosen before the menu is filled, so the menu's
            // selection of it loads nothing twice
            loadData();
            topMenu.refresh(categoryId, categoryType);
            FocusUtil.requestFocus(tabTitle);
        } else if (lastClickedView != null) {
            // back from the page it opened
            FocusUtil.requestFocus(lastClickedView);
        }
    }

    @Override
    public void onHide() {
        topMenu.dismiss();
    }

    private ArrayList<GameClass> getClasses() {
        return categoryType == 0 ? AppStore.getInstance().getPrimaryClasses()
                : AppStore.getInstance().getSecondaryClasses();
    }

    void loadData() {
        ArrayList<GameClass> classes = getClasses();
        // With no category chosen and no categories known yet, nothing is requested;
        // onCategoryLoaded posts a load once they arrive, as itemCount is still 0.
        if (categoryId < 0) {
            if (classes == null || classes.size() == 0) {
                return;
            }
            categoryId = classes.get(0).getId();
        }
        // The title takes the name of the category whose id matches; with no match it keeps its
        // text.
        for (int i = 0; classes != null && i < classes.size(); i++) {
            if (classes.get(i).getId() == categoryId) {
                tabTitle.setText(classes.get(i).getName());
            }
        }
        GameListParams params = new GameListParams();
        // The server's pages count from 1, so currentPage 0 asks for page 1 and currentPage 2 for
        // page 3.
        params.page = currentPage + 1;
        params.pageSize = PAGE_SIZE;
        params.category = categoryId;
        ActivitySelterel.getInstance().requestData(
                categoryType == 0 ? "get_game_list" : "get_tvgames_list", params);
    }

    void openTopMenu() {
        topMenu.show();
    }

    void attachHandler(Handler h) {
        setChildHandler(h);
    }

    // the categories arrived: fill the menu and, if none was chosen, load the first one
    void onCategoryLoaded() {
        // A load is posted only while no games are shown; once tiles are filled, a later category
        // reply just refills the menu.
        if (itemCount == 0) {
            handler.post(new ClassificationLoadRunnable(this));
        }
        topMenu.refresh(categoryId, categoryType);
    }

    void showLoadError() {
        statusView.setText(R.string.class_load_error);
    }

    void notifyPageDataChanged() {
        // For example, a reply with pageCount 5 on currentPage 1 puts 2 and 5 into the status,
        // shows the left arrow (1 > 0) and the right arrow (1 < 4).
        pageCount = listPage.pageCount;
        itemCount = listPage.games.size();
        presenter.setGames(listPage.games);
        statusView.setText(getString(R.string.class_page, currentPage + 1, pageCount));
        leftArrow.setVisibility(currentPage > 0 ? View.VISIBLE : View.INVISIBLE);
        rightArrow.setVisibility(currentPage < pageCount - 1 ? View.VISIBLE : View.INVISIBLE);
        handler.post(new ClassificationRefreshRunnable(this));
    }

    /**
     * After the menu closes (the title still has focus) focus goes down into the grid; from the
     * grid it goes up to the title, whose key-up opens the menu.
     */
    void focusTopTitle() {
        // The grid's first tile gets focus only when the title has focus and games are shown;
        // otherwise focus goes to the title.
        if (tabFocused && itemCount > 0) {
            presenter.getTile(0).requestFocus();
        } else {
            FocusUtil.requestFocus(tabTitle);
        }
    }

    void setPage(int page) {
        // Only the request is made here; tiles, status and arrows change when the reply reaches
        // notifyPageDataChanged.
        currentPage = page;
        loadData();
    }

    void flashArrows(boolean left, boolean right) {
        if (left) {
            leftArrow.setImageResource(R.drawable.cate_icon_left_pressed);
            leftArrow.postDelayed(currentPage == 0 ? new ClassificationLeftHideRunnable(this)
                    : new ClassificationLeftIconRunnable(this), 300);
        }
        if (right) {
            rightArrow.setImageResource(R.drawable.cate_icon_right_pressed);
            // Each pressed arrow shows its pressed icon for 300 ms, then gets its normal icon back
            // or hides at the first or last page; the right check uses >=, so pageCount 0 also
            // hides it.
            rightArrow.postDelayed(currentPage >= pageCount - 1 ? new ClassificationRightHideRunnable(this)
                    : new ClassificationRightIconRunnable(this), 300);
        }
    }

    void setTabFocused(boolean focused) {
        tabTitle.setSelected(focused);
    }

    /**
     * index into the menu's category list; picking the category shown changes nothing.
     */
    void onMenuItemSelected(int index) {
        // index must lie within the list getClasses returns for the current categoryType, the same
        // list the menu was filled from.
        int id = getClasses().get(index).getId();
        if (id != categoryId) {
            categoryId = id;
            currentPage = 0;
            loadData();
        }
    }

    ClassificationPresenter getPresenter() {
        return presenter;
    }
}
