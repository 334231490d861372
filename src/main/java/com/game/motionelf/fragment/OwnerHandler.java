/*
 * Handler owned by a PromotionDownFragment; handleMessage is empty, so messages sent to it are
 * dropped.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

class OwnerHandler
  extends Handler
{
  final PromotionDownFragment owner;

  OwnerHandler(PromotionDownFragment fragment)
  {
    this.owner = fragment;
  }

  @Override
  public void handleMessage(Message msg)
  {
  }
}
