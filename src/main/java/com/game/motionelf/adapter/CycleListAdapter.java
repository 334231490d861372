/*
 * Base of the cycling menu adapters. It keeps one entry list and reports an endless count, so
 * positions never run out; each position wraps back onto the list. Subclasses build the views with
 * the shared inflater.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Endless list for a cycling menu: position % size is the entry.
 */
abstract class CycleListAdapter<T> extends BaseAdapter {

    LayoutInflater inflater;
    private ArrayList<T> list = new ArrayList<T>();

    CycleListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setList(ArrayList<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty list reports 0, so the list never asks for an item and getItem never takes a
        // modulo by zero.
        return list.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public T getItem(int position) {
        // For example, with 3 entries, position 7 gives 7 % 3 = 1, the second entry.
        return list.get(position % list.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
