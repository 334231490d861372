/*
 * Holds two message routes for an ActivitySelterel: an outside Handler set through setHandler, and
 * a worker Handler on its own HandlerThread that dispatches through MessageHandler. Each send
 * method silently drops the message while its route is absent, so callers must call setHandler or
 * startWorker first.
 */
package com.game.motionelf.activity;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class MessageHub
{
    Handler handler;
    private Handler workerHandler;
    final ActivitySelterel activity;
    private HandlerThread workerThread;
    
    public MessageHub(ActivitySelterel activity)
    {
        super();
        this.activity = activity;
        this.handler = null;
        this.workerHandler = null;
        this.workerThread = null;
    }

    public void startWorker(){
        // A second call while the thread lives keeps the existing thread and handler.
        if(this.workerThread == null){
            this.workerThread = new HandlerThread("MAIN_HANDLER_THR");
            this.workerThread.start();
            workerHandler = new MessageHandler(this, workerThread.getLooper());
        }        
    }
    
    public void setHandler(Handler handler){
        this.handler = handler;
    }
    
    public void sendToHandler(Message msg){
        if(this.handler != null){
            this.handler.sendMessage(msg);
        }
    }
    
    public void stopWorker(){
        if(this.workerThread != null){
            // quit discards pending messages; workerHandler stays set, but sendToWorker checks the
            // thread, so later sends are dropped until startWorker runs again.
            this.workerThread.quit();
            this.workerThread = null;
        }
    }
    
    public void sendToWorker(Message msg){
        if(this.workerThread != null){
            this.workerHandler.sendMessage(msg);
        }
    }
}
