/*
 * Shows the installed catalogue games: onShow registers the handler with mainHandler and posts
 * RefreshRunnable on it. reloadData rebuilds the list through LocalData and sends it as a
 * get_local_games reply through the hall. showList then fills the grid or switches to the empty
 * view, and focusContent picks the grid or the empty view's button according to which one is
 * visible.
 */
package com.game.motionelf.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.common.util.FocusUtil;
import com.game.motionelf.R;
import com.game.motionelf.adapter.GameGridAdapter;
import com.game.motionelf.adapter.LocalGame;
import com.game.motionelf.manager.LocalData;

import java.util.ArrayList;

/**
 * Tab 0 of the main page: the catalogue games installed here (the get_local_games reply) in a
 * five-column grid, the collection button on its left, and an empty view when there are none.
 */
public class GameListFragment extends BaseFragment {

    GridView gameList;
    // grid position to restore when focus comes back from the side view; -1 none
    int selectedIndex = -1;
    View sideView;
    // where focus goes the first time the grid takes it on its own
    View focusTarget;
    /**
     * Set by focusContent when it moves focus into the visible grid.
     */
    boolean focusInitialized = false;
    boolean focusReady = false;
    /**
     * Registered with the parent on every onShow; RefreshRunnable is also posted on it.
     */
    Handler handler = new LocalGamesHandler(this);
    private Handler resetHandler = new ResetSelectionHandler(this);
    private View emptyView;
    private View emptyButton;
    private GameGridAdapter adapter;
    /**
     * Starts empty, so showList before the first reloadData shows the empty view.
     */
    private ArrayList<LocalGame> games = new ArrayList<LocalGame>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_game_list, container, false);
        gameList = (GridView) rootView.findViewById(R.id.gv_game_list);
        sideView = rootView.findViewById(R.id.iv_gamemy_cm);
        emptyView = rootView.findViewById(R.id.layout_game_empty);
        emptyButton = rootView.findViewById(R.id.btn_game_empty);
        adapter = new GameGridAdapter(getActivity());
        gameList.setAdapter(adapter);
        gameList.setOnKeyListener(new GridKeyListener(this));
        gameList.setOnFocusChangeListener(new FocusChangeListener(this));
        gameList.setOnItemSelectedListener(new ItemSelectedListener(this));
        gameList.setOnItemClickListener(new GameListItemClickListener());
        sideView.setOnKeyListener(new KeyNavigationListener(this));
        sideView.setOnClickListener(new OpenManagerClickListener(this));
        emptyButton.setOnClickListener(new OpenManagerClickListener(this));
        emptyButton.setOnKeyListener(new DirectionKeyFilter(this));
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onShow();
        }
    }

    @Override
    public void onShow() {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = handler;
        mainHandler.sendMessage(msg);
        // Posted rather than run directly, so the refresh runs after the messages already queued
        // on this handler.
        handler.post(new RefreshRunnable(this));
    }

    void reloadData() {
        // Replaces games with a fresh scan; the reply goes through the hall's handleResponse with
        // code 0 and this list as its data.
        games = LocalData.getLocalGames(getActivity());
        LocalData.sendReply("get_local_games", games);
    }

    void showEmpty() {
        gameList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    void showList() {
        // An empty list leaves the adapter holding its previous list and only swaps in the empty
        // view.
        if (games.size() == 0) {
            showEmpty();
            return;
        }
        adapter.setList(games);
        emptyView.setVisibility(View.GONE);
        gameList.setVisibility(View.VISIBLE);
        // Queued after the new list is set on the adapter, so ResetSelectionHandler handles it
        // once the grid has been updated.
        resetHandler.sendEmptyMessage(0);
    }

    // the main page moves focus into this tab
    void focusContent() {
        // Visibility decides the target: showList and showEmpty switch the grid between VISIBLE
        // and GONE.
        if (gameList.getVisibility() == View.VISIBLE) {
            focusInitialized = true;
            FocusUtil.requestFocus(gameList);
        } else {
            FocusUtil.requestFocus(emptyButton);
        }
    }
}
