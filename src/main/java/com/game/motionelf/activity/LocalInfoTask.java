/*
 * Timer task that refreshes the activity's download state; TimerManager runs it every 5000 ms
 * after a 2000 ms delay.
 */
package com.game.motionelf.activity;

import java.util.TimerTask;

class LocalInfoTask extends TimerTask{
    final TimerManager manager;
    LocalInfoTask(TimerManager manager){
        this.manager = manager;
    }
    
    @Override
    public void run() { 
        manager.activity.refreshDownloadState();
    }
}
