package com.flydigi.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Horizontal cycling menu of the popups.
 */
public class TVGallery extends Gallery {

    public TVGallery(Context context) {
        super(context);
    }

    public TVGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
