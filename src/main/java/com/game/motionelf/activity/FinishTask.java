/*
 * Runnable that finishes the ActivityStart given at construction when it runs.
 */
package com.game.motionelf.activity;

class FinishTask implements Runnable {
    final ActivityStart activity;
    FinishTask(ActivityStart activity){
        this.activity = activity;
    }
    @Override
    public void run() { 
        this.activity.finish();
    }
}
