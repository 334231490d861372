/*
 * Grid adapter whose cells are inflated from item_game_cell and filled by GameTile.bind.
 * GameTile.bind picks the name and icon according to the entry's type. setList swaps in the whole
 * list and redraws the grid.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.game.motionelf.R;

import java.util.ArrayList;

/**
 * Game cells of a GridView; the list holds GameInfo, GameItem or LocalGame entries.
 */
public class GameGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * An entry that is not a GameInfo, GameItem or LocalGame makes GameTile.bind do nothing, so a
     * recycled cell keeps what it showed before.
     */
    private ArrayList list = new ArrayList();

    public GameGridAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setList(ArrayList list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is, and the bind below overwrites its name and clears
        // its icon.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_game_cell, parent, false);
        }
        GameTile.bind(convertView, list.get(position));
        return convertView;
    }
}
