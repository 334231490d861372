/*
 * Handler that calls the owner's refreshData on what 0. Case 0 falls out of the switch to reach
 * the call; every other code returns first.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler
{
  final FragmentMainPage owner;

  RefreshHandler(FragmentMainPage fragment)
  {
    this.owner = fragment;
  }

  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    default:
      return;
    case 0:
    }
    this.owner.refreshData();
  }
}
