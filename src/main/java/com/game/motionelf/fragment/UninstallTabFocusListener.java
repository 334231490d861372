package com.game.motionelf.fragment;

import android.view.View;

import com.flydigi.common.TVItemContainer;
import com.game.motionelf.adapter.UninstallItemTag;
import com.game.motionelf.adapter.UninstallPresenter;

/**
 * Passes focus changes of uninstall items to the item's tag and to the presenter.
 */
class UninstallTabFocusListener implements View.OnFocusChangeListener {
    final FragmentGMUninstall fragment;

    UninstallTabFocusListener(FragmentGMUninstall this$0) {
        this.fragment = this$0;
    }

    /**
     * The view must be a TVItemContainer tagged with an UninstallItemTag, or the casts throw.
     */
    public void onFocusChange(View v, boolean hasFocus) {
        UninstallPresenter categoryObject = this.fragment.getPresenter();
        UninstallItemTag tag = (UninstallItemTag) ((TVItemContainer) v).getTag();
        if (hasFocus) {
            tag.onFocused();
            // Only gained focus reaches the presenter; lost focus updates the tag alone.
            categoryObject.onItemFocused(tag.getIndex());
            return;
        }
        tag.onBlurred();
    }
}
