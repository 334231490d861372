/*
 * Timer task that calls requestAllData on the activity; TimerManager runs it every 5000 ms with no
 * initial delay.
 */
package com.game.motionelf.activity;

import java.util.TimerTask;

class RequestTask extends TimerTask{
    final TimerManager manager;
    
    RequestTask(TimerManager manager){
        this.manager = manager;
    }
    
    @Override
    public void run() { 
        manager.activity.requestAllData();
    }
}
