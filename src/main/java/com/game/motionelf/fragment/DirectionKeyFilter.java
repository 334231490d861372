package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

class DirectionKeyFilter implements View.OnKeyListener
{
  final GameListFragment owner;

  DirectionKeyFilter(GameListFragment fragment)
  {
    this.owner = fragment;
  }

  public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
  {
    // Consumes down (20) and right (22) presses so default handling never sees them; key-ups and
    // other keys pass through.
    if ((paramKeyEvent.getAction() == 0) && ((paramKeyEvent.getKeyCode() == 20) || (paramKeyEvent.getKeyCode() == 22)))
    {
      return true;
    }
    return false;
  }
}
