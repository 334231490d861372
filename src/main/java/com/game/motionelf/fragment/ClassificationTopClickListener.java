/*
 * Handles a click on the top title by opening the fragment's top menu directly, without posting
 * any handler message.
 */
package com.game.motionelf.fragment;

import android.view.View;

class ClassificationTopClickListener implements View.OnClickListener {
    final FragmentGameClassification fragment;

    ClassificationTopClickListener(FragmentGameClassification fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.openTopMenu();
    }
}
