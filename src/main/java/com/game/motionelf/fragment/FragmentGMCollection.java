/*
 * Builds the collection row. onShow registers ownHandler with the parent and asks LocalData to
 * send the collection. When updateList runs, it rereads LocalData.getCollection, rebuilds one
 * GMEntry per game and posts a refresh runnable. updateEmptyState toggles the empty text and posts
 * the icon runnables. Each half of an entry carries a CollectionItemTag: 0 on the tile and 1 on
 * the button, with its index, the game and the other half. One shared click listener and one
 * shared key listener read these tags.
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
import com.game.motionelf.adapter.CollectionItemTag;
import com.game.motionelf.adapter.GMEntry;
import com.game.motionelf.adapter.LocalGame;
import com.game.motionelf.manager.LocalData;

import java.util.ArrayList;

/**
 * Manager sub-page 0: the collected games (get_local_collection), each with a remove button. A
 * tile opens the game's detail, the button asks to remove it from the collection.
 */
public class FragmentGMCollection extends BaseFragment {

    // false while the manager menu is asked for, true once it closed
    boolean dataLocked = true;

    View focusedView = null;

    int selectedIndex = 0;

    boolean tabFocused = false;

    TextView tabTitle;

    ImageView arrowRight;

    ImageView leftIcon;

    /**
     * Sent to the parent in onShow, so the parent can message this page.
     */
    private Handler ownHandler = new CollectionMessageHandler(this);

    private boolean refreshing = false;

    private LinearLayout itemRow;

    private View emptyView;

    /**
     * Replaced as a whole by updateList and read by updateEmptyState.
     */
    private ArrayList<LocalGame> games = new ArrayList<LocalGame>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gm_page, container, false);
        tabTitle = (TextView) view.findViewById(R.id.tv_gm_title);
        tabTitle.setText(R.string.new_label_gm_cm);
        tabTitle.setOnFocusChangeListener(new CollectionTabFocusListener(this));
        tabTitle.setOnClickListener(new CollectionClickListener(this));
        tabTitle.setOnKeyListener(new CollectionFocusKeyListener(this));
        leftIcon = (ImageView) view.findViewById(R.id.iv_gm_left);
        arrowRight = (ImageView) view.findViewById(R.id.iv_gm_right);
        itemRow = (LinearLayout) view.findViewById(R.id.layout_gm_items);
        emptyView = view.findViewById(R.id.tv_gm_empty);
        return view;
    }

    @Override
    public void onShow() {
        mainHandler.sendMessage(mainHandler.obtainMessage(1, ownHandler));
        reloadData();
    }

    void reloadData() {
        // Only sends the request; the row is rebuilt later in updateList.
        LocalData.sendCollection(getActivity());
    }

    void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /**
     * Rebuilds the row from the collection; focus goes to the first tile unless the menu is open.
     */
    void updateList() {
        // Read before removeAllViews, because clearing the row drops its focus. Focus returns to
        // the first tile when the menu has closed or the row already held focus.
        boolean focusList = dataLocked || itemRow.hasFocus();
        games = LocalData.getCollection(getActivity());
        itemRow.removeAllViews();
        // One listener pair serves every entry; it tells entries apart by their tags.
        CollectionItemClickListener clickListener = new CollectionItemClickListener(this);
        CollectionItemKeyListener keyListener = new CollectionItemKeyListener(this);
        for (int i = 0; i < games.size(); i++) {
            GMEntry entry = new GMEntry(itemRow, games.get(i).name, getString(R.string.str_gm_remove));
            // Each half's tag holds its index, the game and the other half of the same entry.
            entry.tile.setTag(new CollectionItemTag(0, i, games.get(i), entry.button));
            entry.button.setTag(new CollectionItemTag(1, i, games.get(i), entry.tile));
            entry.tile.setOnClickListener(clickListener);
            entry.button.setOnClickListener(clickListener);
            entry.tile.setOnKeyListener(keyListener);
            entry.button.setOnKeyListener(keyListener);
            // Only the first tile takes focus; with an empty collection nothing here requests it.
            if (i == 0 && focusList) {
                entry.tile.requestFocus();
            }
        }
        // Posted, so it runs after this rebuild returns, on ownHandler's looper.
        ownHandler.post(new CollectionRefreshRunnable(this));
    }

    void updateEmptyState() {
        emptyView.setVisibility(games.isEmpty() ? View.VISIBLE : View.GONE);
        ownHandler.post(new HideLeftIconRunnable(this));
        ownHandler.post(new HideIconRunnable(this));
        // With nothing listed and focus outside the page, the title takes focus so the page keeps
        // a focus target.
        if (games.isEmpty() && !getView().hasFocus()) {
            tabTitle.requestFocus();
        }
    }

    void setTabFocused(boolean focused) {
        // The title is highlighted blue while focused and transparent otherwise.
        tabTitle.setBackgroundColor(focused ? Color.rgb(61, 123, 217) : Color.TRANSPARENT);
    }
}
