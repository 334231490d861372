/*
 * Consumes D-pad left on the first item of the first page, so focus cannot leave the grid leftward
 * from there. Every other key and position returns false for default handling.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.flydigi.common.TVItemContainer;
import com.game.motionelf.adapter.LocationItemTag;

class LocationItemKeyListener implements View.OnKeyListener {
    final FragmentGMLocation fragment;

    LocationItemKeyListener(FragmentGMLocation fragment) {
        this.fragment = fragment;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key up events are never consumed, so only the down press is checked.
        if (event.getAction() != KeyEvent.ACTION_DOWN)
            return false;

        LocationItemTag itemTag = (LocationItemTag) ((TVItemContainer) v).getTag();
        // Swallow LEFT on the first item of the first page
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (itemTag.getIndex() == 0 && this.fragment.currentPage == 0) {
                return true;
            }
        }
        return false;
    }
}
