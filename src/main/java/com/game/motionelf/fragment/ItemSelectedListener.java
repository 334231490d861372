/*
 * Selection listener for a GameListFragment whose onItemSelected and onNothingSelected both do
 * nothing, so selection changes trigger nothing here.
 */
package com.game.motionelf.fragment;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectedListener implements AdapterView.OnItemSelectedListener
{
  final GameListFragment owner;

  ItemSelectedListener(GameListFragment fragment)
  {
    this.owner = fragment;
  }

  public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
  }

  public void onNothingSelected(AdapterView<?> parent)
  {
  }
}
