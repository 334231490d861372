package com.game.motionelf.fragment;

/**
 * Runnable that calls the fragment's loadData when run, so the load can be scheduled as a task.
 */
class ClassificationLoadRunnable implements Runnable {
    final FragmentGameClassification fragment;

    ClassificationLoadRunnable(FragmentGameClassification fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.loadData();
    }
}
