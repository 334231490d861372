package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.game.motionelf.model.ResponseMessage;

class PromotionHandler extends Handler
{
  final PromotionFragment owner;

  PromotionHandler(PromotionFragment fragment)
  {
    this.owner = fragment;
  }

  public void handleMessage(Message msg)
  {
    // what 2 returns the pager to the top, 22 forwards a view to highlight and 1 stores a child
    // handler. 10 reloads on a get_re_games response whose getCode() is 0.
    switch (msg.what)
    {
   
    case 2:
    	// viewPager stays null until onCreateView has bound the views.
    	if (this.owner.viewPager != null)
    	  this.owner.viewPager.setCurrentItem(0);
    	 return;
  
    case 22:
      this.owner.sendViewMessage((View)msg.obj);
      return;
    case 1:
      this.owner.setChildHandler((Handler)msg.obj);
      return;
    case 10:
    	if (!(msg.obj instanceof ResponseMessage))
    	      return;
    	    ResponseMessage response = (ResponseMessage)msg.obj;
    	    if (("get_re_games".equals(response.getAction())) && (response.getCode() == 0))
    	      this.owner.refreshPage();

    }
  }
}
