/*
 * Focus listener for the game list. The first focus gain posts FocusSelectRunnable and later gains
 * post ResetSelectionRunnable, both at the front of the owner's handler queue; losing focus clears
 * the selection.
 */
package com.game.motionelf.fragment;

import android.view.View;

class FocusChangeListener
implements View.OnFocusChangeListener
{
  final GameListFragment owner;

  FocusChangeListener(GameListFragment fragment)
  {
    this.owner = fragment;
  }

  public void onFocusChange(View v, boolean hasFocus)
  {
    if (hasFocus)
    {
      if (!this.owner.focusInitialized)
        this.owner.handler.postAtFrontOfQueue(new FocusSelectRunnable(this));
      else
        this.owner.handler.postAtFrontOfQueue(new ResetSelectionRunnable(this));
      // Set after posting, so FocusSelectRunnable is posted only on the first gain.
      this.owner.focusInitialized = true;
      return;
    }
    this.owner.gameList.setSelection(-1);
  }
}
