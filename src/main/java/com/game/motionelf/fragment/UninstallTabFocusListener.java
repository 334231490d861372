/*
 * Tracks item focus for the uninstall grid. On focus, the view's UninstallItemTag shows its
 * focused state and the presenter receives the index. On blur, only the tag reverts.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.flydigi.common.TVItemContainer;
import com.game.motionelf.adapter.UninstallItemTag;
import com.game.motionelf.adapter.UninstallPresenter;

class UninstallTabFocusListener implements View.OnFocusChangeListener {
    final FragmentGMUninstall fragment;

    UninstallTabFocusListener(FragmentGMUninstall fragment) {
        this.fragment = fragment;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        UninstallPresenter presenter = this.fragment.getPresenter();
        // The view must be a TVItemContainer tagged with an UninstallItemTag, or the cast throws.
        UninstallItemTag tag = (UninstallItemTag) ((TVItemContainer) v).getTag();
        if (hasFocus) {
            tag.onFocused();
            presenter.onItemFocused(tag.getIndex());
            return;
        }
        tag.onBlurred();
    }
}
