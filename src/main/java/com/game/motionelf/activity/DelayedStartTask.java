/*
 * Runnable that calls startMainDelayed(1000) on the ActivityStart given at construction.
 */
package com.game.motionelf.activity;

class DelayedStartTask implements Runnable{
    final ActivityStart activity;
    DelayedStartTask(ActivityStart activity){
        this.activity = activity;
    }
    @Override
    public void run() { 
        this.activity.startMainDelayed(1000);   
    }
}
