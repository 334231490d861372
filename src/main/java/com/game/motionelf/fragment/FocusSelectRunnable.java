/*
 * Runs on the game list's first focus gain: it clears the selection, sets focusReady and moves
 * focus to focusTarget through FocusUtil.
 */
package com.game.motionelf.fragment;

import com.common.util.FocusUtil;

class FocusSelectRunnable
  implements Runnable
{
  final FocusChangeListener owner;

  FocusSelectRunnable(FocusChangeListener listener)
  {
    this.owner = listener;
  }

  public void run()
  {
    this.owner.owner.gameList.setSelection(-1);
    this.owner.owner.focusReady = true;
    FocusUtil.requestFocus(this.owner.owner.focusTarget);
  }
}
