/*
 * Mirrors the first title listener for title2: visible while the item is focused, otherwise
 * INVISIBLE with its layout space kept.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

class Title2FocusListener implements View.OnFocusChangeListener {

    final ActivityFunction function;

    Title2FocusListener(ActivityFunction function) {
        this.function = function;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.function.title2View.setVisibility(View.VISIBLE);
        }
        else {
            this.function.title2View.setVisibility(View.INVISIBLE);
        }
    }

}
