package com.game.motionelf.adapter;

import android.view.View;
import android.widget.TextView;

import com.game.motionelf.R;

/**
 * Tag of a category entry of the category menu.
 */
public class ClassViewHolder {

    public TextView titleView;
    public View markView;

    ClassViewHolder(View view) {
        titleView = (TextView) view.findViewById(R.id.tv_class_name);
        markView = view.findViewById(R.id.v_class_mark);
    }
}
