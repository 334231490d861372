package com.game.motionelf.fragment;

import android.view.View;

import com.flydigi.common.TVItemContainer;
import com.game.motionelf.adapter.LocationItemTag;
import com.game.motionelf.adapter.LocationPresenter;

/**
 * Tracks item focus for the location grid. On focus, the view's LocationItemTag shows its focused
 * state and the presenter receives the index. On blur, only the tag reverts.
 */
class LocationTabFocusListener implements View.OnFocusChangeListener {
    final FragmentGMLocation fragment;

    LocationTabFocusListener(FragmentGMLocation fragment) {
        this.fragment = fragment;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        LocationPresenter presenter = this.fragment.getPresenter();
        // The view must be a TVItemContainer tagged with a LocationItemTag, or the cast throws.
        LocationItemTag tag = (LocationItemTag) ((TVItemContainer) v).getTag();
        if (hasFocus) {
            tag.onFocused();
            presenter.onItemFocused(tag.getIndex());
            return;
        }
        tag.onBlurred();
    }
}
