/*
 * Lists EventReporter's unfinished tasks in pages of PAGE_SIZE. refresh drops DONE tasks, clamps
 * currentPage, rebuilds the row for that page and restores focus to the same position and half.
 * onShow registers ownHandler with the parent and refreshes. DownloadingHandler's what 100 comes
 * back in through focusAbove. Tiles and buttons are tagged with the task id for the pause/resume
 * and cancel listeners. Both arrows get a DownloadingPageKeyListener.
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
import com.game.motionelf.adapter.GMEntry;
import com.game.motionelf.downloader.DownloadTask;
import com.game.motionelf.manager.EventReporter;

import java.util.ArrayList;

/**
 * Manager sub-page 2: the downloads not finished yet, with their progress, five a page. A tile
 * pauses or resumes its download, its button asks to cancel it. The arrows turn the pages; the download
 * manager refreshes the page while it runs.
 */
public class FragmentGMDownloading extends BaseFragment {

    static final int PAGE_SIZE = 5;

    // false while the manager menu is asked for, true once it closed
    boolean dataLocked = true;

    int userActed = 0;

    boolean focused = false;

    TextView titleText;

    // the page shown and the number of pages
    int currentPage = 0;

    /**
     * 0 when no task is unfinished.
     */
    int pageCount = 0;

    ImageView leftIcon;

    ImageView rightIcon;

    private Handler ownHandler = new DownloadingHandler(this);

    private LinearLayout itemRow;

    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gm_page, container, false);
        titleText = (TextView) view.findViewById(R.id.tv_gm_title);
        titleText.setText(R.string.new_label_gm_dding);
        titleText.setOnFocusChangeListener(new DownloadingFocusChangeListener(this));
        titleText.setOnClickListener(new DownloadingClickListener(this));
        titleText.setOnKeyListener(new DownloadingFocusKeyListener(this));
        leftIcon = (ImageView) view.findViewById(R.id.iv_gm_left);
        rightIcon = (ImageView) view.findViewById(R.id.iv_gm_right);
        leftIcon.setOnKeyListener(new DownloadingPageKeyListener(this));
        rightIcon.setOnKeyListener(new DownloadingPageKeyListener(this));
        itemRow = (LinearLayout) view.findViewById(R.id.layout_gm_items);
        emptyView = view.findViewById(R.id.tv_gm_empty);
        return view;
    }

    @Override
    public void onShow() {
        mainHandler.sendMessage(mainHandler.obtainMessage(1, ownHandler));
        refresh();
    }

    /**
     * Shows the tasks of the current page; focus stays on the entry (tile or button) it was on.
     */
    @Override
    public void refresh() {
        // refresh can be called before onCreateView or after the view is gone, when there is
        // nothing to rebuild.
        if (getView() == null) {
            return;
        }
        ArrayList<DownloadTask> tasks = new ArrayList<DownloadTask>();
        for (DownloadTask task : EventReporter.getInstance().getTasks()) {
            if (task.state != DownloadTask.DONE) {
                tasks.add(task);
            }
        }
        // Ceiling division: 11 tasks give (11+4)/5 = 3 pages, 0 tasks give 0.
        pageCount = (tasks.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        // Keeps the page in range after tasks finish or go away. Page 4 of 3 becomes 2; with 0
        // pages min gives -1 and max lifts it to 0.
        currentPage = Math.max(0, Math.min(currentPage, pageCount - 1));
        // Taken before removeAllViews, since the rebuilt row has new views; a negative index means
        // no entry had focus.
        int focusIndex = GMEntry.focusedEntry(itemRow);
        boolean onButton = GMEntry.buttonFocused(itemRow);
        // Once the menu has closed and focus is nowhere on the page, the first entry takes focus.
        if (focusIndex < 0 && dataLocked && !getView().hasFocus()) {
            focusIndex = 0;
        }
        itemRow.removeAllViews();
        DownloadingItemClickListener clickListener = new DownloadingItemClickListener(this);
        DownloadingCancelClickListener cancelListener = new DownloadingCancelClickListener(this);
        // Page 2 of 11 tasks runs from index 10 to min(11, 15) = 11, so it shows one task.
        int end = Math.min(tasks.size(), (currentPage + 1) * PAGE_SIZE);
        for (int i = currentPage * PAGE_SIZE; i < end; i++) {
            DownloadTask task = tasks.get(i);
            // The tile shows name, percent and state label; the button shows the cancel label.
            GMEntry entry = new GMEntry(itemRow, getString(R.string.str_gm_task, task.name,
                    task.getProgress(), getString(stateName(task.state))), getString(R.string.str_gm_cancel));
            entry.tile.setTag(task.id);
            entry.button.setTag(task.id);
            entry.tile.setOnClickListener(clickListener);
            entry.button.setOnClickListener(cancelListener);
        }
        emptyView.setVisibility(tasks.isEmpty() ? View.VISIBLE : View.GONE);
        // An arrow that holds focus is never hidden here. It is shown when a page exists that way
        // and made INVISIBLE, keeping its space, otherwise.
        if (currentPage > 0 || !leftIcon.hasFocus()) {
            leftIcon.setVisibility(currentPage > 0 ? View.VISIBLE : View.INVISIBLE);
        }
        if (currentPage < pageCount - 1 || !rightIcon.hasFocus()) {
            rightIcon.setVisibility(currentPage < pageCount - 1 ? View.VISIBLE : View.INVISIBLE);
        }
        // Restores the entry position and tile-or-button half captured before the rebuild.
        if (focusIndex >= 0) {
            GMEntry.focus(itemRow, focusIndex, onButton);
        }
    }

    /**
     * WAITING, CANCELLED and any other state reaching here show the waiting label; DONE tasks are
     * already filtered out.
     */
    private static int stateName(int state) {
        switch (state) {
            case DownloadTask.RUNNING:
                return R.string.str_gm_running;
            case DownloadTask.PAUSED:
                return R.string.str_gm_paused;
            default:
                return R.string.str_gm_waiting;
        }
    }

    void updateFocusStyle(boolean focused) {
        titleText.setBackgroundColor(focused ? Color.rgb(61, 123, 217) : Color.TRANSPARENT);
    }

    /**
     * Turns to the page; focus goes to its entry next to the arrow turned.
     */
    void setPage(int page) {
        // Going back lands on slot 4 of the earlier page, which is always full because only the
        // last page can be short. Going forward lands on slot 0.
        int focusIndex = page < currentPage ? PAGE_SIZE - 1 : 0;
        currentPage = page;
        // refresh may clamp the page; focus is set only after the row is rebuilt.
        refresh();
        GMEntry.focus(itemRow, focusIndex, false);
    }

    /**
     * Shows an arrow's pressed image and posts a runnable on it 200 ms later. For the right arrow,
     * which runnable is posted depends on whether a next page exists.
     */
    void animateIcons(boolean left, boolean right) {
        if (left) {
            leftIcon.setVisibility(View.VISIBLE);
            leftIcon.setImageResource(R.drawable.cate_icon_left_pressed);
            leftIcon.postDelayed(new DownloadingLeftIconRunnable(this), 200);
        }
        if (right) {
            rightIcon.setVisibility(View.VISIBLE);
            rightIcon.setImageResource(R.drawable.cate_icon_right_pressed);
            rightIcon.postDelayed(currentPage < pageCount - 1 ? new DownloadingRightIconRunnable(this)
                    : new HideRightIconRunnable(this), 200);
        }
    }

    /**
     * From the arrows up to the downloads, or to the title when there are none.
     */
    void focusAbove() {
        // When there is no first entry to focus, the title takes focus instead.
        if (!GMEntry.focus(itemRow, 0, false)) {
            titleText.requestFocus();
        }
    }
}
