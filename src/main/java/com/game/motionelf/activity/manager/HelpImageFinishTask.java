/*
 * Runnable that finishes the ActivityHelpImage it holds; it is posted after the period delay.
 */
package com.game.motionelf.activity.manager;

class HelpImageFinishTask implements Runnable {
    final ActivityHelpImage helpImage;
    HelpImageFinishTask(ActivityHelpImage helpImage){
        this.helpImage = helpImage;
    }
    @Override
    public void run() { 
        this.helpImage.finish();     
    }
}
