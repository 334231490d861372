/*
 * Runnable, posted on later focus gains, that moves the game list selection back to position 0.
 */
package com.game.motionelf.fragment;

class ResetSelectionRunnable
  implements Runnable
{
  final FocusChangeListener owner;

  ResetSelectionRunnable(FocusChangeListener listener)
  {
    this.owner = listener;
  }

  public void run()
  {
    this.owner.owner.gameList.setSelection(0);
  }
}
