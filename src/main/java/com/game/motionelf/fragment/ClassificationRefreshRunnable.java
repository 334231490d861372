package com.game.motionelf.fragment;

/**
 * Runnable that asks the fragment's presenter to refresh. The presenter is looked up when the task
 * runs, not when it is created.
 */
class ClassificationRefreshRunnable implements Runnable {
    final FragmentGameClassification fragment;

    ClassificationRefreshRunnable(FragmentGameClassification fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.getPresenter().refresh();
    }
}
