/*
 * Timer task that asks the manager's activity to start its waiting downloads; TimerManager runs it
 * every 1000 ms from the start.
 */
package com.game.motionelf.activity;

import java.util.TimerTask;

class DownloadTask extends TimerTask{
    
    final TimerManager manager;
    DownloadTask(TimerManager manager){
        this.manager = manager;
    }
    
    @Override
    public void run() { 
        manager.activity.startWaitingDownloads();
    }
}
