/*
 * Main page message handler. what 1 installs a child handler, 22 highlights the given view, 200
 * hides the page, and 10 is forwarded to the child handler when one is set; other codes are
 * ignored.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MainPageHandler extends Handler
{
  final FragmentMainPage owner;

  MainPageHandler(FragmentMainPage fragment)
  {
    this.owner = fragment;
  }

  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
     
    case 1:
      this.owner.setChildHandler((Handler)msg.obj);
      return;
     
    case 22:
      this.owner.highlightView((View)msg.obj);
      return;
    case 200:
      this.owner.hidePage();
      return;
     
    case 10:
    	if (this.owner.childHandler != null){
    	// A new Message is built because msg is still being dispatched and cannot be sent again.
    	Message copy = new Message();
    	copy.what = msg.what;
     	copy.obj = msg.obj;
     	this.owner.childHandler.sendMessage(copy);
    	}
      return;
    }
  }
}
