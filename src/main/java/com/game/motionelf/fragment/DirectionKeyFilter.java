/*
 * Key listener that consumes DPAD down and DPAD right presses on its view, so they are not handled
 * further; key-up events and other keys pass through.
 */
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

  public boolean onKey(View v, int keyCode, KeyEvent event)
  {
    if ((event.getAction() == KeyEvent.ACTION_DOWN) && ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) || (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT)))
    {
      return true;
    }
    return false;
  }
}
