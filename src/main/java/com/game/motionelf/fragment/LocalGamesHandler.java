package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

import com.game.motionelf.model.ResponseMessage;

class LocalGamesHandler extends Handler
{
  final GameListFragment owner;

  LocalGamesHandler(GameListFragment fragment)
  {
    this.owner = fragment;
  }

  /**
   * Acts only on what 10 carrying a ResponseMessage for "get_local_games", and only while the
   * fragment is visible; getCode() of 0 shows the list, anything else the empty view.
   */
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    default:
      return;
    case 10:
      if (!(msg.obj instanceof ResponseMessage))
        return;
      ResponseMessage response = (ResponseMessage)msg.obj;
      if ((!"get_local_games".equals(response.getAction())) || (!this.owner.isVisible()))
        return;
      if (response.getCode() == 0)
      {
        this.owner.showList();
        return;
      }
      this.owner.showEmpty();
      return;
    }
  }
}
