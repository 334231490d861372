/*
 * Handles D-pad key-down on a collection tile through its CollectionItemTag. Key-up events, and
 * keys other than up, down, left and center, are never consumed.
 */
package com.game.motionelf.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.flydigi.common.TVItemContainer;
import com.game.motionelf.adapter.CollectionItemTag;
import com.game.motionelf.activity.ActivitySelterel;
import com.game.motionelf.stats.EventReporter;

class CollectionItemKeyListener implements View.OnKeyListener {
        final FragmentGMCollection owner;

        CollectionItemKeyListener(FragmentGMCollection fragment) {
            owner = fragment;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                CollectionItemTag tag = (CollectionItemTag) ((TVItemContainer) v).getTag();
                // Up and down hand the move to the tag, 0 for up and 1 for down, and return its
                // answer as the consumed flag.
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    return tag.navigate(0);
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    return tag.navigate(1);
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // Left is swallowed only when the tag kind is 0 and the owner's selectedIndex
                    // is 0; otherwise default focus search handles it. For example, kind 0 at
                    // selectedIndex 1 returns false.
                    if (tag.getKind() == 0 && owner.selectedIndex == 0) {
                        return true;
                    } else {
                        return false;
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                    // Center repeats the click dispatch of CollectionItemClickListener, but does
                    // not store focusedView.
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
                    // Center is consumed whatever the tag type.
                    return true;
                }

            }
            return false;
        }

    }
