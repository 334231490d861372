package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

class OwnerHandler
  extends Handler
{
  final PromotionDownFragment owner;

  OwnerHandler(PromotionDownFragment paramPromotionDownFragment)
  {
    this.owner = paramPromotionDownFragment;
  }

  /**
   * Drops every message.
   */
  public void handleMessage(Message paramMessage)
  {
  }
}
