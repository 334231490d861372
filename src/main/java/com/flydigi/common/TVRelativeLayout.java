/*
 * RelativeLayout subclass that only passes both constructors to the parent, so it behaves exactly
 * like a RelativeLayout.
 */
package com.flydigi.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TVRelativeLayout extends RelativeLayout {

    public TVRelativeLayout(Context context) {
        super(context);
    }

    public TVRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
