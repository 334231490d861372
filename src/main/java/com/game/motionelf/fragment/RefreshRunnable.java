/*
 * Runnable that reloads the owning game list fragment's data when it runs.
 */
package com.game.motionelf.fragment;

class RefreshRunnable implements Runnable
{
  final GameListFragment owner;

  RefreshRunnable(GameListFragment fragment)
  {
    this.owner = fragment;
  }

  public void run()
  {
    this.owner.reloadData();
  }
}
