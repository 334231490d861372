package com.game.motionelf.fragment;

import android.view.View;

import com.flydigi.common.TVItemContainer;
import com.game.motionelf.activity.ActivitySelterel;
import com.game.motionelf.adapter.UninstallItemTag;

class UninstallItemClickListener implements View.OnClickListener {
    final FragmentGMUninstall fragment;

    UninstallItemClickListener(FragmentGMUninstall fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the uninstall dialog for the item's package; the activity instance must already exist.
     */
    public void onClick(View v) {
        ActivitySelterel.getInstance().showUninstallDialog(((UninstallItemTag) ((TVItemContainer) v).getTag()).getItem().packageName);
    }
}
