package com.game.motionelf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.game.motionelf.R;
import com.game.motionelf.model.GmItem;

import java.util.ArrayList;

/**
 * Endless list of the game-manager entries for the cycling menu: position % size is the entry.
 */
public class GmListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<GmItem> list = new ArrayList<GmItem>();

    public GmListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setList(ArrayList<GmItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position % list.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gm, parent, false);
            convertView.setTag(new GmViewHolder(convertView));
        }
        ((GmViewHolder) convertView.getTag()).setItem((GmItem) getItem(position));
        return convertView;
    }
}
