/*
 * Supplies category rows to CycleListAdapter, which provides the inflater and getItem. Recycled
 * views keep their ClassViewHolder, so the title view is looked up only once per row.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.game.motionelf.R;
import com.game.motionelf.model.GameClass;

/**
 * Endless list of categories for the cycling menu.
 */
public class ClassListAdapter extends CycleListAdapter<GameClass> {

    public ClassListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered; a recycled row already carries
        // its holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_class, parent, false);
            convertView.setTag(new ClassViewHolder(convertView));
        }
        ((ClassViewHolder) convertView.getTag()).titleView.setText(getItem(position).getName());
        return convertView;
    }
}
