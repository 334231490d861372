package com.game.motionelf.fragment;

import java.util.TimerTask;

class PollTimerTask extends TimerTask
{
  final FragmentMainPage owner;

  PollTimerTask(FragmentMainPage fragment)
  {
    this.owner = fragment;
  }

  public void run()
  {
    // Runs on the Timer thread, so the work is handed to pollHandler's thread as what 0.
    this.owner.pollHandler.sendEmptyMessage(0);
  }
}
