/*
 * Handles a click on a collection tile: it stores the tile as the owner's focusedView, then acts
 * on the tile's CollectionItemTag.
 */
package com.game.motionelf.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.flydigi.common.TVItemContainer;
import com.game.motionelf.adapter.CollectionItemTag;
import com.game.motionelf.activity.ActivitySelterel;
import com.game.motionelf.stats.EventReporter;

class CollectionItemClickListener implements View.OnClickListener {
        final FragmentGMCollection owner;

        CollectionItemClickListener(FragmentGMCollection fragment) {
            owner = fragment;
        }

        @Override
        public void onClick(View v) {
            owner.focusedView = v;
            // The view must be a TVItemContainer whose tag is a CollectionItemTag, or the casts
            // throw.
            CollectionItemTag tag = (CollectionItemTag) ((TVItemContainer) v).getTag();
            // Type 0 posts message 2 to ActivitySelterel's main handler, carrying the item id
            // under "gameid", and records the item with source "collection". Any other type opens
            // the cancel-collection dialog for the item's id.
            if (tag.type == 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("gameid", tag.getItem().getId());
                Message msg = new Message();
                msg.what = 2;
                msg.obj = bundle;
                ActivitySelterel.getInstance().mainHandler.sendMessage(msg);
                EventReporter.getInstance().recordEvent(tag.getItem().getId(), tag.getItem().getName(), "collection");

            } else {
                ActivitySelterel.getInstance().showCancelCollectionDialog(tag.getItem().getId());
            }
        }
    }
