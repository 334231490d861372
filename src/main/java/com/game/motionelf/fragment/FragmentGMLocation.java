/*
 * Shows the storage locations through a LocationPresenter on a single page. onShow registers
 * ownHandler with the parent and posts LocationLoadRunnable. The loading steps need their order:
 * loadData fetches the locations and sends them as a get_local_storage reply, initPages puts all
 * of them into one LocationListHolder, and showPage hands that page to the presenter and posts the
 * icon and refresh runnables. setHandler also keeps the parent's handler as topMenuHandler.
 */
package com.game.motionelf.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.adapter.LocationPresenter;
import com.game.motionelf.adapter.StorageLocation;
import com.game.motionelf.manager.LocalData;

import java.util.ArrayList;

/**
 * Manager sub-page 4: the storage locations (get_local_storage) with their free space, on one
 * page; a click makes one the download location.
 */
public class FragmentGMLocation extends BaseFragment {

    /**
     * Reset to 0 by initPages, which builds only one page.
     */
    int currentPage = 0;

    ImageView leftArrow;

    ImageView rightArrow;

    /**
     * Gates showPage's focus restore and focusTopTitle's move into the list.
     */
    boolean topMenuClosed = true;

    // the manager's handler: what 0 opens its menu
    Handler topMenuHandler;

    private Handler ownHandler = new LocationHandler(this);

    private TextView tabTitle;

    private boolean loaded = false;

    private ArrayList<StorageLocation> locations = new ArrayList<StorageLocation>();

    private ArrayList<LocationListHolder> pages = new ArrayList<LocationListHolder>();

    private LocationPresenter presenter;

    @Override
    public void setHandler(Handler h) {
        super.setHandler(h);
        topMenuHandler = h;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gm_page, container, false);
        tabTitle = (TextView) view.findViewById(R.id.tv_gm_title);
        tabTitle.setText(R.string.new_label_gm_dl);
        tabTitle.setOnClickListener(new LocationTopClickListener(this));
        tabTitle.setOnKeyListener(new LocationTopKeyListener(this));
        leftArrow = (ImageView) view.findViewById(R.id.iv_gm_left);
        rightArrow = (ImageView) view.findViewById(R.id.iv_gm_right);
        presenter = new LocationPresenter((LinearLayout) view.findViewById(R.id.layout_gm_items),
                new LocationItemClickListener(this), new LocationItemKeyListener(this),
                new LocationTabFocusListener(this));
        return view;
    }

    @Override
    public void onShow() {
        mainHandler.sendMessage(mainHandler.obtainMessage(1, ownHandler));
        // Loading is posted rather than run inline, so it runs after onShow returns, on
        // ownHandler's looper.
        ownHandler.post(new LocationLoadRunnable(this));
    }

    @Override
    public void onHide() {
        ownHandler.post(new LocationHideRunnable(this));
    }

    void loadData() {
        locations = LocalData.getLocations(getActivity());
        // The reply carries the same list that locations now holds.
        LocalData.sendReply("get_local_storage", locations);
    }

    void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    void initPages() {
        // Clearing first keeps repeated loads from adding pages; the single holder gets every
        // location.
        pages.clear();
        pages.add(new LocationListHolder(this));
        pages.get(0).items.addAll(locations);
        currentPage = 0;
    }

    void showPage() {
        // Needs initPages to have run first; with pages empty, get(0) throws.
        presenter.setItems(pages.get(currentPage).items);
        // While the menu is open, focus is left where it is.
        if (topMenuClosed) {
            presenter.focusOnRefresh();
        }
        ownHandler.post(new LocationHideLeftIconRunnable(this));
        ownHandler.post(new LocationHideIconRunnable(this));
        ownHandler.post(new LocationRefreshRunnable(this));
    }

    /**
     * Right after the menu closed, focus goes into the list; otherwise to the title.
     */
    void focusTopTitle() {
        // focusItem is tried only after the menu has closed and the data is loaded. If either
        // condition fails, or focusItem finds nothing, the title takes focus.
        if (!(topMenuClosed && loaded && presenter.focusItem())) {
            tabTitle.requestFocus();
        }
    }

    /**
     * Gives the listeners and runnables this page's presenter.
     */
    LocationPresenter getPresenter() {
        return presenter;
    }
}
