/*
 * Cycling menu adapter for GmItem entries; each view gets one GmViewHolder tag when it is inflated
 * and is rebound on every call.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.game.motionelf.R;
import com.game.motionelf.model.GmItem;

/**
 * Endless list of the game-manager entries for the cycling menu.
 */
public class GmListAdapter extends CycleListAdapter<GmItem> {

    public GmListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view is inflated and tagged only when none is recycled. The rebind that follows resets
        // it to unselected, so a recycled view never keeps an old highlight.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gm, parent, false);
            convertView.setTag(new GmViewHolder(convertView));
        }
        ((GmViewHolder) convertView.getTag()).setItem(getItem(position));
        return convertView;
    }
}
