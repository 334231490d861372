package com.game.motionelf.fragment;

/**
 * Wraps a presenter refresh so it can be posted to a handler or view.
 */
class ClassificationRefreshRunnable implements Runnable {
    final FragmentGameClassification fragment;

    ClassificationRefreshRunnable(FragmentGameClassification this$0) {
        this.fragment = this$0;
    }

    public void run() {
        this.fragment.getPresenter().refresh();
    }
}
