package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.GridView;

import com.game.motionelf.adapter.GameGridAdapter;
import com.game.motionelf.model.ResponseMessage;

import java.util.ArrayList;

/**
 * Base of the pages that show what one request returns in game grids (top list, collections,
 * single collection, search). Opened afresh (displayState 2) a page asks again; its handler hands
 * it each successful reply while it is visible.
 */
public abstract class GameGridFragment extends BaseFragment {

    Handler handler = new GridPageHandler(this);

    GameGridAdapter initGrid(GridView grid, String source) {
        GameGridAdapter adapter = new GameGridAdapter(getActivity());
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new GameGridClickListener(source));
        return adapter;
    }

    @Override
    public void onShow() {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = handler;
        mainHandler.sendMessage(msg);
        if (displayState == 2) {
            request();
        }
    }

    void clear(GameGridAdapter adapter) {
        adapter.setList(new ArrayList());
    }

    abstract void request();

    abstract void onResponse(ResponseMessage response);
}
