/*
 * Focus listener that fades hintAndroidGame with allButton's focus and hintTvGame with tvButton's,
 * through setFocusAlpha. Focus changes on any other view are ignored.
 */
package com.game.motionelf.fragment;

import android.view.View;

class TabFocusChangeListener implements View.OnFocusChangeListener {
    final FragmentMainPromotionUp owner;

    TabFocusChangeListener(FragmentMainPromotionUp fragment) {
        owner = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == owner.allButton) {
            // Gaining focus fades the hint in; losing it fades the hint out.
            if (hasFocus) {
                owner.setFocusAlpha(owner.hintAndroidGame, true);
            } else {
                owner.setFocusAlpha(owner.hintAndroidGame, false);
            }
        } else if (v == owner.tvButton) {
            if (hasFocus) {
                owner.setFocusAlpha(owner.hintTvGame, true);
            } else {
                owner.setFocusAlpha(owner.hintTvGame, false);
            }
        }
    }
}
