/*
 * Handles a click on a storage-location item. It passes the item's index to the presenter, then
 * reports the click under the item's name.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.flydigi.common.TVItemContainer;
import com.game.motionelf.adapter.LocationItemTag;
import com.game.motionelf.stats.EventReporter;

class LocationItemClickListener implements View.OnClickListener {

    final FragmentGMLocation fragment;

    LocationItemClickListener(FragmentGMLocation fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        // The view must be a TVItemContainer tagged with a LocationItemTag, or the cast throws.
        LocationItemTag itemTag = (LocationItemTag) ((TVItemContainer) v).getTag();
        fragment.getPresenter().onItemClicked(itemTag.getIndex());
        EventReporter.getInstance().reportLocationClick(itemTag.getItem().name);

    }
}
