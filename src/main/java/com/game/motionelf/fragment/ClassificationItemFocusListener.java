/*
 * Keeps an item's highlight and the presenter in step with focus. When the item gains focus, its
 * tag shows the focused state and the presenter receives the item's index. When it loses focus,
 * only the tag reverts.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.flydigi.common.TVItemContainer;
import com.game.motionelf.adapter.ClassificationItemTag;
import com.game.motionelf.adapter.ClassificationPresenter;

class ClassificationItemFocusListener implements View.OnFocusChangeListener {
    final FragmentGameClassification fragment;

    ClassificationItemFocusListener(FragmentGameClassification fragment) {
        this.fragment = fragment;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        ClassificationPresenter classificationPresenter = this.fragment.getPresenter();
        // The view must be a TVItemContainer tagged with a ClassificationItemTag, or the casts
        // throw.
        ClassificationItemTag tag = (ClassificationItemTag) ((TVItemContainer) v).getTag();
        if (hasFocus) {
            tag.onFocused();
            classificationPresenter.onItemFocused(tag.getIndex());
            return;
        }
        tag.onBlurred();
    }
}
