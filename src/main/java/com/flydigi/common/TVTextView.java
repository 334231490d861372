/*
 * TextView subclass that only passes both constructors to the parent and adds no behaviour of its
 * own.
 */
package com.flydigi.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TVTextView extends TextView {

    public TVTextView(Context context) {
        super(context);
    }

    public TVTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
