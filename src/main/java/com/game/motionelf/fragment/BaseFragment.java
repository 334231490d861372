package com.game.motionelf.fragment;

import android.os.Handler;
import android.support.v4.app.Fragment;

/**
 * Base of the hall pages. setHandler gives the parent's handler; a page registers its own handler
 * with the parent as what 1 and receives replies as what 10.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 2 = opened through switchFragment, 1 = revealed again by Back.
     */
    public int displayState = 0;

    // parent's handler, under the two names the pages read
    Handler mainHandler = null;
    Handler handler = null;

    Handler childHandler = null;

    public void setHandler(Handler h) {
        this.mainHandler = h;
        this.handler = h;
    }

    public void setChildHandler(Handler h) {
        this.childHandler = h;
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void refresh() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onHide();
        } else {
            onShow();
        }
    }
}
