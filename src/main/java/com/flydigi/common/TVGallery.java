package com.flydigi.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.Gallery;

/**
 * Horizontal cycling menu of the popups. A Gallery takes every key itself, and the popup's window
 * takes Back before its views, so the menu's key listener hears each key first, in the pass that
 * reaches the focused view before the window does (as the remote's keys are delivered).
 */
public class TVGallery extends Gallery {

    private OnKeyListener keyListener;

    public TVGallery(Context context) {
        super(context);
    }

    public TVGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnKeyListener(OnKeyListener listener) {
        super.setOnKeyListener(listener);
        keyListener = listener;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (keyListener != null && isEnabled() && keyListener.onKey(this, event.getKeyCode(), event)) {
            return true;
        }
        return super.dispatchKeyEventPreIme(event);
    }
}
