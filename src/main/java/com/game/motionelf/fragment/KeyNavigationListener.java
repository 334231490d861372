/*
 * On a DPAD right press, when selectedIndex is not -1, posts SelectionRunnable at the front of the
 * owner's handler queue to restore that grid selection. The key is never consumed.
 */
package com.game.motionelf.fragment;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.selterel.config.GlobalConfig;

class KeyNavigationListener implements View.OnKeyListener
{
  final GameListFragment owner;

  KeyNavigationListener(GameListFragment fragment)
  {
    this.owner = fragment;
  }

  public boolean onKey(View v, int keyCode, KeyEvent event)
  {
    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) && (this.owner.selectedIndex != -1))
    {
      // The remembered index is logged only when GlobalConfig.debugLogEnabled is set.
      if (GlobalConfig.debugLogEnabled)
      {
        Log.e("iv_gamemy_cm", "" + this.owner.selectedIndex);
      }
      this.owner.handler.postAtFrontOfQueue(new SelectionRunnable(this));
    }
    return false;
  }
}
