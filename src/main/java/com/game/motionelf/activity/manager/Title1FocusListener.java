/*
 * Shows the function screen's title1 text while the watched item has focus, and hides it when
 * focus leaves, with INVISIBLE keeping its layout space.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

class Title1FocusListener implements View.OnFocusChangeListener {
    final ActivityFunction function;

    Title1FocusListener(ActivityFunction function) {
        this.function = function;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.function.title1View.setVisibility(View.VISIBLE);
        }
        else {
            this.function.title1View.setVisibility(View.INVISIBLE);
        }
    }

}
