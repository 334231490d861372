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
  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    default:
      return;
    case 10:
      if (!(paramMessage.obj instanceof ResponseMessage))
        return;
      ResponseMessage localResponseMessage = (ResponseMessage)paramMessage.obj;
      if ((!"get_local_games".equals(localResponseMessage.getAction())) || (!this.owner.isVisible()))
        return;
      if (localResponseMessage.getCode() == 0)
      {
        this.owner.showList();
        return;
      }
      this.owner.showEmpty();
      return;
    }
  }
}
