package com.common.util;

import android.view.View;

public class FocusUtil {

    /**
     * Makes the view focusable (also in touch mode) and moves focus to it.
     */
    public static void requestFocus(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }
}
