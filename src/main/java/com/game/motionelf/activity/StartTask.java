/*
 * Runnable that calls startMain on the ActivityStart given at construction.
 */
package com.game.motionelf.activity;

class StartTask implements Runnable{
    final ActivityStart activity;
    StartTask(ActivityStart activity){
        this.activity = activity;
    }
    @Override
    public void run() { 
        this.activity.startMain();
    }
}
