/*
 * Owns up to four java.util.Timer threads for an ActivitySelterel, each driving one task at a
 * fixed rate: local info every 5000 ms after 2000 ms, requests every 5000 ms at once, downloads
 * every 1000 ms at once. Construction starts the local-info and download timers but not the
 * request timer, which only startRequestTimer or startAllTimers adds. Each start method does
 * nothing while its timer exists, and each stop cancels and nulls it, so a later start creates a
 * fresh Timer.
 */
package com.game.motionelf.activity;

import java.util.Timer;

public class TimerManager {

    final ActivitySelterel activity;

    private Timer spareTimer;

    private Timer downloadTimer;

    private Timer requestTimer;

    private Timer localInfoTimer;

    public TimerManager(ActivitySelterel activity){
        super();

        this.activity = activity;
        this.spareTimer = null;
        this.downloadTimer = null;
        this.requestTimer = null;
        this.localInfoTimer = null;
        this.startLocalInfoTimer();
        this.startDownloadTimer();
    }
    
    public void startLocalInfoTimer(){
        if(this.localInfoTimer == null){
            this.localInfoTimer = new Timer("TIMER_LOCALINFO");
            // At a fixed rate, ticks missed after a delay run in quick succession to catch up, and
            // each task runs on the Timer's own thread, not the UI thread.
            this.localInfoTimer.scheduleAtFixedRate(new LocalInfoTask(this),2000,5000);
        }        
    }
    
    public void startRequestTimer(){
        if(this.requestTimer == null){
            this.requestTimer = new Timer("TIMER_REQUEST");
            this.requestTimer.scheduleAtFixedRate(new RequestTask(this),0,5000);
        } 
    }
    
    public void startDownloadTimer(){
        if(this.downloadTimer == null){
            this.downloadTimer = new Timer("TIMER_DOWNLOAD");
            this.downloadTimer.scheduleAtFixedRate(new DownloadTask(this),0,1000);
        } 
    }
    
    public void startAllTimers(){
        this.startLocalInfoTimer();
        this.startRequestTimer();
        this.startDownloadTimer();
    }

    public void stopSpareTimer(){
        if(this.spareTimer != null){
            this.spareTimer.cancel();
            this.spareTimer = null;
        }
    }
    
    public void stopDownloadTimer(){
        if(this.downloadTimer != null){
            this.downloadTimer.cancel();
            this.downloadTimer = null;
        }
    }
    
    public void stopRequestTimer(){
        if(this.requestTimer != null){
            this.requestTimer.cancel();
            this.requestTimer = null;
        }
    }
    
    public void stopLocalInfoTimer(){
        if(this.localInfoTimer != null){
            this.localInfoTimer.cancel();
            this.localInfoTimer = null;
        }
    }
    
    public void stopAllTimers(){
        this.stopSpareTimer();
        this.stopDownloadTimer();
        this.stopRequestTimer();
        this.stopLocalInfoTimer();
    }
}
