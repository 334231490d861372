package com.game.motionelf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.game.motionelf.R;
import com.game.motionelf.model.GameClass;

import java.util.ArrayList;

/**
 * Endless list of categories for the cycling menu: position % size is the category.
 */
public class ClassListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<GameClass> list = new ArrayList<GameClass>();

    public ClassListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setList(ArrayList<GameClass> list) {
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
            convertView = inflater.inflate(R.layout.item_class, parent, false);
            convertView.setTag(new ClassViewHolder(convertView));
        }
        ((ClassViewHolder) convertView.getTag()).titleView
                .setText(((GameClass) getItem(position)).getName());
        return convertView;
    }
}
