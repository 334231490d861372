package com.game.motionelf.fragment;

/**
 * Wraps loadData so the load can be posted or delayed rather than run inline.
 */
class ClassificationLoadRunnable implements Runnable {
    final FragmentGameClassification fragment;

    ClassificationLoadRunnable(FragmentGameClassification this$0) {
        this.fragment = this$0;
    }

    public void run() {
        this.fragment.loadData();
    }
}
