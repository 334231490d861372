/*
 * Handler that sets the owner's game list selection to the first item for every message, whatever
 * its what code.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

class ResetSelectionHandler extends Handler
{
  final GameListFragment owner;

  ResetSelectionHandler(GameListFragment fragment)
  {
    this.owner = fragment;
  }

  public void handleMessage(Message msg)
  {
    this.owner.gameList.setSelection(0);
  }
}
