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

  public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
  {
    // On a right-key press (22) with a remembered index (-1 means none), restore that selection
    // ahead of other queued work. Returns false, so default key handling still runs.
    if ((paramKeyEvent.getAction() == 0) && (paramInt == 22) && (this.owner.selectedIndex != -1))
    {
      if (GlobalConfig.debugLogEnabled)
      {
        Log.e("iv_gamemy_cm", "" + this.owner.selectedIndex);
      }
      this.owner.handler.postAtFrontOfQueue(new SelectionRunnable(this));
    }
    return false;
  }
}
