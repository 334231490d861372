/*
 * Runnable that restores the game list selection to selectedIndex, reading the value when it runs
 * rather than when it is posted.
 */
package com.game.motionelf.fragment;

class SelectionRunnable implements Runnable
{
  final KeyNavigationListener owner;

  SelectionRunnable(KeyNavigationListener listener)
  {
    this.owner = listener;
  }

  public void run()
  {
    this.owner.owner.gameList.setSelection(this.owner.owner.selectedIndex);
  }
}
