package com.game.motionelf.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.adapter.GMEntry;
import com.game.motionelf.downloader.DownloadTask;
import com.game.motionelf.manager.EventReporter;

/**
 * Manager sub-page 1: the finished downloads, ready to install. A tile installs the package, its
 * button asks to delete the package file.
 */
public class FragmentGMInstall extends BaseFragment {

    // false while the manager menu is asked for, true once it closed
    boolean menuClosed = true;

    TextView titleText;

    private Handler ownHandler = new InstallHandler(this);

    private LinearLayout itemRow;

    private View emptyView;

    private GMInstallListHolder holder = new GMInstallListHolder(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gm_page, container, false);
        titleText = (TextView) view.findViewById(R.id.tv_gm_title);
        titleText.setText(R.string.new_label_gm_im);
        titleText.setOnClickListener(new InstallTopListener(this));
        titleText.setOnKeyListener(new InstallTopListener(this));
        itemRow = (LinearLayout) view.findViewById(R.id.layout_gm_items);
        emptyView = view.findViewById(R.id.tv_gm_empty);
        return view;
    }

    @Override
    public void onShow() {
        mainHandler.sendMessage(mainHandler.obtainMessage(1, ownHandler));
        refresh();
    }

    @Override
    public void refresh() {
        if (getView() == null) {
            return;
        }
        int focusIndex = GMEntry.focusedEntry(itemRow);
        boolean onButton = GMEntry.buttonFocused(itemRow);
        if (focusIndex < 0 && menuClosed && !getView().hasFocus()) {
            focusIndex = 0;
        }
        holder.items.clear();
        for (DownloadTask task : EventReporter.getInstance().getTasks()) {
            if (task.state == DownloadTask.DONE) {
                holder.items.add(task);
            }
        }
        itemRow.removeAllViews();
        InstallItemClickListener clickListener = new InstallItemClickListener(this);
        InstallDeleteClickListener deleteListener = new InstallDeleteClickListener(this);
        for (int i = 0; i < holder.items.size(); i++) {
            DownloadTask task = (DownloadTask) holder.items.get(i);
            GMEntry entry = new GMEntry(itemRow, task.name + "\n" + getString(R.string.str_gm_done),
                    getString(R.string.str_gm_delete));
            entry.tile.setTag(task);
            entry.button.setTag(task.id);
            entry.tile.setOnClickListener(clickListener);
            entry.button.setOnClickListener(deleteListener);
        }
        emptyView.setVisibility(holder.items.isEmpty() ? View.VISIBLE : View.GONE);
        if (focusIndex >= 0) {
            focusList(focusIndex, onButton);
        }
    }

    /**
     * Focus goes to the package at index (its tile or its delete button), or to the title when
     * there is none; a refresh keeps the entry and button it was on.
     */
    void focusList(int index, boolean onButton) {
        if (!GMEntry.focus(itemRow, index, onButton)) {
            titleText.requestFocus();
        }
    }
}
