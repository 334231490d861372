/*
 * Shows the top list in a grid set up by GameGridFragment.initGrid with the tag "top". request
 * clears the grid, focuses it and asks ActivitySelterel for get_top_list with no parameters.
 * onResponse fills the adapter from that reply only.
 */
package com.game.motionelf.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.common.util.FocusUtil;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivitySelterel;
import com.game.motionelf.adapter.GameGridAdapter;
import com.game.motionelf.model.ResponseMessage;

import java.util.ArrayList;

/**
 * Page 3: the top list (get_top_list).
 */
public class FragmentGameTop extends GameGridFragment {

    private GridView gridView;
    private GameGridAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_game_grid, container, false);
        ((TextView) rootView.findViewById(R.id.tv_grid_title)).setText(R.string.top_title);
        gridView = (GridView) rootView.findViewById(R.id.gv_grid);
        adapter = initGrid(gridView, "top");
        return rootView;
    }

    @Override
    void request() {
        clear(adapter);
        FocusUtil.requestFocus(gridView);
        ActivitySelterel.getInstance().requestData("get_top_list", null);
    }

    @Override
    void onResponse(ResponseMessage response) {
        // Replies for other actions are ignored, so only the top list reaches this grid.
        if ("get_top_list".equals(response.getAction())) {
            adapter.setList((ArrayList) response.getData());
        }
    }
}
