/*
 * Builds a promotion page with three tab buttons and two rows of game tiles, wires their key,
 * click and focus handling and an explicit focus map, and fills both rows from AppStore's game
 * lists. onCreateView inflates the layout once, binds views and adapters through bindViews, then
 * calls loadData. Later loads come from setUserVisibleHint through onShow, and from
 * PromotionMessageHandler after a "get_re_games" response. loadData is gated by dataLoaded and by
 * the per-state flags topLoaded and bottomLoaded, checked against ActivityState.recommendState.
 * Click listeners report the clicked view as message 22 and post their work to ActivitySelterel's
 * main handler.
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
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.android.selterel.DebugConfig;
import com.common.util.FocusUtil;
import com.flydigi.common.TVItemContainer;
import com.flydigi.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.adapter.BottomGameAdapter;
import com.game.motionelf.adapter.TopGameAdapter;
import com.game.motionelf.activity.ActivitySelterel;
import com.game.motionelf.activity.ActivityState;
import com.game.motionelf.model.GameLists;
import com.game.motionelf.model.PromotionTitle;
import com.game.motionelf.data.AppStore;

import java.util.ArrayList;

public class FragmentMainPromotionUp extends BaseFragment {

    /**
     * Set in onAttach; both adapters and AppLauncher read it, so it is null until the fragment is
     * attached.
     */
    Context context;
    private static FragmentMainPromotionUp instance = null;
    private View rootView = null;
    /**
     * 0 until loadData has fed the top adapter; resetLoadState sets it back to 0.
     */
    private int dataLoaded = 0;
    /**
     * Hint labels that TabFocusChangeListener fades in and out as allButton or tvButton gains or
     * loses focus.
     */
    TVTextView hintAndroidGame;
    TVTextView hintTvGame;

    /**
     * The listeners compare views against these tab buttons by identity.
     */
    View allButton = null;
    View tvButton = null;
    View searchButton = null;

    private View.OnKeyListener rightKeyListener = new RightKeyListener(this);
    /**
     * Consumes left-arrow key-down. It is set on all three tab buttons, so focus cannot move left
     * off them.
     */
    private View.OnKeyListener leftKeyListener = new LeftKeyListener(this);


    /**
     * Row-one tiles icon_gameline1_0 to _3; initTopList also hands these to topAdapter.
     */
    public View gameLine1First = null;
    public View gameLine1Second = null;
    public View gameLine1Third = null;
    public View gameLine1Fourth = null;

    public View gameLine2First = null;
    public View gameLine2Second = null;
    private TopGameAdapter topAdapter;
    private BottomGameAdapter bottomAdapter;


    /**
     * Set on the row-two containers in initBottomList; it dispatches on item id.
     */
    private View.OnClickListener bottomClickListener = new TopItemClickListener(this);
    public View gameLine2Extra = null;

    /**
     * Set on the four row-one containers in initTopList; it dispatches on item type.
     */
    private View.OnClickListener topClickListener = new PromotionItemClickListener(this);
    /**
     * Focus target above row one and above allButton. It must be set through setTitleView before
     * bindViews runs, because bindViews reads its id.
     */
    private View titleView = null;

    public View.OnFocusChangeListener focusChangeListener = new TabFocusChangeListener(this);
    public View.OnClickListener clickListener = new TabClickListener(this);

    /**
     * Fades the view in when focused and out otherwise, over 500 ms. Fill-after keeps the end
     * alpha, so a faded-out hint stays invisible instead of snapping back. bringToFront runs in
     * both cases.
     */
    final void setFocusAlpha(View view, boolean focused) {
        if (focused) {
            view.bringToFront();
            Animation showAlpha = new AlphaAnimation(0f, 1f);
            showAlpha.setFillAfter(true);
            showAlpha.setDuration(500);
            view.startAnimation(showAlpha);
        } else {
            view.bringToFront();
            Animation hideAlpha = new AlphaAnimation(1f, 0f);
            hideAlpha.setFillAfter(true);
            hideAlpha.setDuration(500);
            view.startAnimation(hideAlpha);
        }
    }

    /**
     * Created on the first call; every later call returns that same object.
     */
    public static FragmentMainPromotionUp getInstance() {
        if (instance == null) {
            instance = new FragmentMainPromotionUp();
        }

        return instance;
    }

    /**
     * Collects the four row-one containers in slot order 0 to 3, sets topClickListener on each,
     * and binds them to a new TopGameAdapter built with context.
     */
    private void initTopList(View view) {

        topAdapter = new TopGameAdapter(context);
        ArrayList < TVItemContainer > containers = new ArrayList < TVItemContainer > ();
        TVItemContainer tvItemContainer;
        tvItemContainer = (TVItemContainer) view.findViewById(R.id.icon_gameline1_0);
        containers.add(tvItemContainer);

        tvItemContainer = (TVItemContainer) view.findViewById(R.id.icon_gameline1_1);
        containers.add(tvItemContainer);

        tvItemContainer = (TVItemContainer) view.findViewById(R.id.icon_gameline1_2);
        containers.add(tvItemContainer);

        tvItemContainer = (TVItemContainer) view.findViewById(R.id.icon_gameline1_3);
        containers.add(tvItemContainer);
        for (int i = 0; i < containers.size(); i++) {
            tvItemContainer = containers.get(i);
            tvItemContainer.setOnClickListener(topClickListener);
        }

        topAdapter.bindItems(containers);
    }

    // load
    @Override
    public void onShow() {
        loadData();
    }

    /**
     * Only loadData writes these, and only with 1, so loadData runs at most once for each of
     * recommendState 2 and 4.
     */
    private int topLoaded = 0;
    private int bottomLoaded = 0;
    /**
     * initTopList and initBottomList search rootView rather than the view argument, so rootView
     * must already be assigned, as onCreateView does.
     */
    public void bindViews(View view) {

        allButton = view.findViewById(R.id.btn_main_all);
        allButton.setOnClickListener(clickListener);
        allButton.setOnFocusChangeListener(focusChangeListener);
        hintAndroidGame = (TVTextView) view.findViewById(R.id.tv_hint_android_game);
        hintTvGame = (TVTextView) view.findViewById(R.id.tv_hint_tv_game);
        tvButton = view.findViewById(R.id.btn_main_tv);
        tvButton.setOnClickListener(clickListener);
        tvButton.setOnFocusChangeListener(focusChangeListener);
        searchButton = view.findViewById(R.id.btn_main_search);
        searchButton.setOnClickListener(clickListener);
        allButton.setOnKeyListener(leftKeyListener);
        tvButton.setOnKeyListener(leftKeyListener);
        searchButton.setOnKeyListener(leftKeyListener);

        gameLine1First = view.findViewById(R.id.icon_gameline1_0);
        gameLine1Second = view.findViewById(R.id.icon_gameline1_1);
        gameLine1Third = view.findViewById(R.id.icon_gameline1_2);
        gameLine1Fourth = view.findViewById(R.id.icon_gameline1_3);

        gameLine2First = view.findViewById(R.id.icon_gameline2_0);
        gameLine2Second = view.findViewById(R.id.icon_gameline2_1);
        // Explicit focus map. Row-one tiles mostly go up to titleView, gameLine1First goes left to
        // allButton and gameLine2First goes left to searchButton. The tab buttons chain down from
        // allButton to tvButton to searchButton. Directions not set here fall back to default
        // focus search.
        gameLine1First.setNextFocusUpId(titleView.getId());
        gameLine1First.setNextFocusDownId(gameLine2First.getId());
        gameLine1First.setNextFocusRightId(gameLine1Second.getId());
        gameLine1First.setNextFocusLeftId(allButton.getId());
        gameLine1Second.setNextFocusUpId(titleView.getId());
        gameLine1Second.setNextFocusDownId(gameLine1Third.getId());
        gameLine1Second.setNextFocusRightId(gameLine1Fourth.getId());
        gameLine1Second.setNextFocusLeftId(gameLine1First.getId());
        gameLine1Third.setNextFocusUpId(gameLine1Second.getId());
        gameLine1Third.setNextFocusRightId(gameLine1Fourth.getId());
        gameLine1Third.setNextFocusLeftId(gameLine2Second.getId());
        gameLine1Fourth.setNextFocusUpId(titleView.getId());
        gameLine1Fourth.setNextFocusLeftId(gameLine1Second.getId());
        gameLine2First.setNextFocusLeftId(searchButton.getId());
        gameLine2First.setNextFocusRightId(gameLine2Second.getId());
        gameLine2First.setNextFocusUpId(gameLine1First.getId());
        gameLine2Second.setNextFocusLeftId(gameLine2First.getId());
        gameLine2Second.setNextFocusRightId(gameLine1Third.getId());
        gameLine2Second.setNextFocusUpId(gameLine1First.getId());
        allButton.setNextFocusUpId(titleView.getId());
        allButton.setNextFocusDownId(tvButton.getId());
        tvButton.setNextFocusDownId(searchButton.getId());
        searchButton.setNextFocusRightId(gameLine2First.getId());
        initTopList(rootView);
        initBottomList(rootView);

    }

    @Override
    public void onHide() {

    }

    public void initBottomList(View view) {
        bottomAdapter = new BottomGameAdapter(context);
        ArrayList < TVItemContainer > containers = new ArrayList < TVItemContainer > ();
        TVItemContainer tvItemContainer;
        tvItemContainer = (TVItemContainer) view.findViewById(R.id.icon_gameline2_0);
        containers.add(tvItemContainer);

        tvItemContainer = (TVItemContainer) view.findViewById(R.id.icon_gameline2_1);
        containers.add(tvItemContainer);
        for (int i = 0; i < containers.size(); i++) {
            tvItemContainer = containers.get(i);
            tvItemContainer.setOnClickListener(bottomClickListener);
        }

        bottomAdapter.bindItems(containers);
    }

    public void setTitleView(View topTitle) {
        titleView = topTitle;
    }

    /**
     * Clears only dataLoaded. topLoaded and bottomLoaded stay at 1, so after a reset loadData
     * still runs only for a recommendState whose flag is 0.
     */
    public void resetLoadState() {
        dataLoaded = 0;
    }

    // send the view to the handler as message 22
    public void sendFocusedView(View view) {
        Message msg = new Message();
        msg.what = 22;
        msg.obj = view;
        handler.sendMessage(msg);
    }

    /**
     * Loads only when dataLoaded is 0, ActivityState.recommendState is 2 or 4, and that state's flag is
     * still 0. Any other state does nothing.
     */
    public void loadData() {
        // Example: in state 2 with topLoaded 0 the test passes and topLoaded becomes 1 before any
        // adapter check. A second call in state 2 then fails the state test, even if dataLoaded is
        // still 0.
        if (dataLoaded == 0) {
            if ((ActivityState.recommendState == 2 && topLoaded == 0) || (ActivityState.recommendState == 4 && bottomLoaded == 0)) {
                if (ActivityState.recommendState == 2) {
                    topLoaded = 1;
                }else if (ActivityState.recommendState == 4) {
                    bottomLoaded = 1;
                }
                GameLists lists = AppStore.getInstance().getGameLists();
                ArrayList topGames = lists.getTopGames();
                // dataLoaded turns 1 only when topAdapter exists, that is after bindViews.
                if (topAdapter != null) {
                    topAdapter.updateItems(topGames);
                    dataLoaded = 1;
                }

                // Row two gets two titles. Title 0 pairs the top-promotion string with the
                // promotion items, and title 1 pairs the collection string with the collection
                // items. Both strings are read through ActivitySelterel.getInstance().
                ArrayList < PromotionTitle > titles = new ArrayList < PromotionTitle > ();
                titles.add(new PromotionTitle(ActivitySelterel.getInstance().getResources().getString(R.string.promotion_title_top), lists.getPromotionItems(), 0));
                titles.add(new PromotionTitle(ActivitySelterel.getInstance().getResources().getString(R.string.promotion_title_collection), lists.getCollectionItems(), 1));
                if (bottomAdapter != null) {
                    bottomAdapter.updateItems(titles);
                }
            }
        }
    }



    public void requestFocusTop() {
        FocusUtil.requestFocus(allButton);
    }


    public void onLoadFailed() {

    }
    @Override
    public void onAttach(Activity activity) {
        this.context = activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * rootView is inflated and bound only once per fragment object, and later calls return the
     * same tree. loadData runs on every call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.viewpager_vertical_main_promotion_up, container, false);
            bindViews(rootView);
        }
        loadData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // onShow or onHide runs before the hint is passed to super.
        if (isVisibleToUser) {
            if (DebugConfig.debugLog) {
                Log.e("FragmentMainPromotionUp", "onFragmentResume");
            }
            this.onShow();
        } else {
            if (DebugConfig.debugLog) {
                Log.e("FragmentMainPromotionUp", "onFragmentPause");
            }
            this.onHide();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
    /**
     * On a successful "get_re_games" response this handler resets dataLoaded and reruns loadData.
     */
    Handler messageHandler = new PromotionMessageHandler(this);
}
