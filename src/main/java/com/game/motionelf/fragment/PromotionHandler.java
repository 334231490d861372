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

  public void handleMessage(Message paramMessage)
  {
    // what 2 returns the pager to the top, 22 forwards a view to highlight and 1 stores a child
    // handler. 10 reloads on a get_re_games response whose getCode() is 0.
    switch (paramMessage.what)
    {
   
    case 2:
    	// viewPager stays null until onCreateView has bound the views.
    	if (this.owner.viewPager != null)
    	  this.owner.viewPager.setCurrentItem(0);
    	 return;
  
    case 22:
      this.owner.sendViewMessage((View)paramMessage.obj);
      return;
    case 1:
      this.owner.setChildHandler((Handler)paramMessage.obj);
      return;
    case 10:
    	if (!(paramMessage.obj instanceof ResponseMessage))
    	      return;
    	    ResponseMessage localResponseMessage = (ResponseMessage)paramMessage.obj;
    	    if (("get_re_games".equals(localResponseMessage.getAction())) && (localResponseMessage.getCode() == 0))
    	      this.owner.refreshPage();

    }
  }
}
