package com.flydigi.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Focusable tile of the TV pages; its tag holds the item it shows.
 */
public class TVItemContainer extends FrameLayout {

    public TVItemContainer(Context context) {
        this(context, null);
    }

    public TVItemContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setClickable(true);
    }
}
