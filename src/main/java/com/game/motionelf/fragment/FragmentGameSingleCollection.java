/*
 * Shows one collection's games across ViewPager pages of ten, each page a grid with its own
 * adapter. request clears the pages and asks ActivitySelterel for page 1 of the collection id set
 * by setData. The first reply builds as many grids as its pageCount and sets the title. Each reply
 * fills the grid for its page number, and loadPage requests a page's games only while that grid's
 * adapter is empty.
 */
package com.game.motionelf.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.common.util.FocusUtil;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivitySelterel;
import com.game.motionelf.adapter.GameGridAdapter;
import com.game.motionelf.adapter.GridPagerAdapter;
import com.game.motionelf.model.GameListPage;
import com.game.motionelf.model.GameListParams;
import com.game.motionelf.model.ResponseMessage;

import java.util.ArrayList;

/**
 * Page 7: one collection (get_collection_info), one pager page per reply page; a page is asked for
 * when it is first shown.
 */
public class FragmentGameSingleCollection extends GameGridFragment {

    /**
     * Games per reply page, and so per pager page.
     */
    static final int PAGE_SIZE = 10;

    private ViewPager viewPager;
    private TextView titleView;
    private GridPagerAdapter pagerAdapter = new GridPagerAdapter();
    /**
     * One adapter per pager page; reply page n fills entry n - 1.
     */
    private ArrayList<GameGridAdapter> pageAdapters = new ArrayList<GameGridAdapter>();
    /**
     * Sent as the category parameter; -1 until a Bundle with ctid arrives.
     */
    private int collectionId = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_game_single_collection, container, false);
        titleView = (TextView) rootView.findViewById(R.id.tv_grid_title);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_single_collection);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new SingleCollectionPageListener(this));
        return rootView;
    }

    /**
     * Bundle {ctid}.
     */
    public void setData(Object data) {
        if (data instanceof Bundle) {
            collectionId = ((Bundle) data).getInt("ctid", -1);
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    void request() {
        titleView.setText("");
        // Emptying pageAdapters makes the next reply rebuild the grids for the new collection.
        pageAdapters.clear();
        pagerAdapter.setViews(new ArrayList<View>());
        FocusUtil.requestFocus(viewPager);
        requestPage(1);
    }

    private void requestPage(int page) {
        GameListParams params = new GameListParams();
        params.category = collectionId;
        params.page = page;
        params.pageSize = PAGE_SIZE;
        ActivitySelterel.getInstance().requestData("get_collection_info", params);
    }

    // pager page index shown: ask for its games once
    void loadPage(int index) {
        // An empty adapter means the page hasn't been filled; a reply with no games leaves it
        // empty, so showing that page again sends another request.
        if (pageAdapters.get(index).getCount() == 0) {
            requestPage(index + 1);
        }
    }

    @Override
    void onResponse(ResponseMessage response) {
        if (!"get_collection_info".equals(response.getAction())) {
            return;
        }
        GameListPage page = (GameListPage) response.getData();
        // Only the first reply after request builds the grids: pageCount 3 gives three grids and
        // pager pages; later replies only fill them.
        if (pageAdapters.size() == 0) {
            ArrayList<View> views = new ArrayList<View>();
            for (int i = 0; i < page.pageCount; i++) {
                GridView grid = (GridView) LayoutInflater.from(getActivity())
                        .inflate(R.layout.page_game_grid, viewPager, false);
                pageAdapters.add(initGrid(grid, "collection"));
                views.add(grid);
            }
            pagerAdapter.setViews(views);
            titleView.setText(page.name);
        }
        // Page numbers outside 1 to the number of grids are dropped; for example, page 2 fills
        // pageAdapters entry 1.
        if (page.page >= 1 && page.page <= pageAdapters.size()) {
            pageAdapters.get(page.page - 1).setList(page.games);
        }
    }
}
