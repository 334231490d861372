/*
 * Shows the hot search list in a grid until a typed name is searched, then shows the results in
 * the same grid. request clears the grid, title and keyword, focuses the keyword field and asks
 * for get_hot_search. The search button's listener is built with this fragment; search sends the
 * field's text as get_search_game. onResponse fills the grid from either reply and sets the title
 * to say which list it is.
 */
package com.game.motionelf.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.common.util.FocusUtil;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivitySelterel;
import com.game.motionelf.adapter.GameGridAdapter;
import com.game.motionelf.model.ResponseMessage;

import java.util.ArrayList;

/**
 * Page 6: the hot searches (get_hot_search) until a name is searched (get_search_game).
 */
public class FragmentGameSearch extends GameGridFragment {

    EditText keywordView;
    private TextView titleView;
    private GameGridAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_game_search, container, false);
        keywordView = (EditText) rootView.findViewById(R.id.et_search);
        titleView = (TextView) rootView.findViewById(R.id.tv_grid_title);
        adapter = initGrid((GridView) rootView.findViewById(R.id.gv_grid), "search");
        rootView.findViewById(R.id.btn_search).setOnClickListener(new SearchClickListener(this));
        return rootView;
    }

    @Override
    void request() {
        clear(adapter);
        titleView.setText("");
        keywordView.setText("");
        FocusUtil.requestFocus(keywordView);
        ActivitySelterel.getInstance().requestData("get_hot_search", null);
    }

    void search() {
        // The text goes out as typed; this method checks neither for empty text nor for spaces.
        ActivitySelterel.getInstance().requestData("get_search_game",
                keywordView.getText().toString());
    }

    @Override
    void onResponse(ResponseMessage response) {
        // Both replies fill the same adapter, so the grid shows whichever list arrived last, and
        // the title says which.
        if ("get_hot_search".equals(response.getAction())) {
            titleView.setText(R.string.search_hot);
            adapter.setList((ArrayList) response.getData());
        } else if ("get_search_game".equals(response.getAction())) {
            titleView.setText(R.string.search_result);
            adapter.setList((ArrayList) response.getData());
        }
    }
}
