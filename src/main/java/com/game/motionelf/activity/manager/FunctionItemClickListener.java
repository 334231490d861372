/*
 * Click handler shared by the function items: it runs the action held in the clicked view's
 * FunctionItemTag, then reports the item's title and tag to EventReporter.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

import com.flydigi.common.TVItemContainer;
import com.game.motionelf.stats.EventReporter;
import com.game.motionelf.model.ItemData;
import com.game.motionelf.ui.FunctionItemTag;

class FunctionItemClickListener implements View.OnClickListener {
    final ActivityFunction function;

    FunctionItemClickListener(ActivityFunction function) {
        this.function = function;
    }

    @Override
    public void onClick(View view) {
       TVItemContainer wiget = (TVItemContainer) view;
       FunctionItemTag listItem = (FunctionItemTag)wiget.getTag();
       // The action runs before reporting, so an action that throws skips the report.
       listItem.performAction();
       ItemData item = listItem.getItem();
       EventReporter.getInstance().reportItem(item.getTitle(), item.getTag());
    }

}
