/*
 * Handler for the collection fragment that reacts to two messages. What 10 refreshes the list
 * after a successful "get_local_collection" response, and what 100 locks the data and then reloads
 * it.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

import com.game.motionelf.model.ResponseMessage;

class CollectionMessageHandler extends Handler {
        final FragmentGMCollection owner;

        CollectionMessageHandler(FragmentGMCollection fragment) {
            owner = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10:
                    if (msg.obj instanceof ResponseMessage) {
                        ResponseMessage resp = (ResponseMessage) msg.obj;
                        // Responses for other actions are ignored, as are a hidden fragment and a
                        // non-zero code.
                        if ("get_local_collection".equals(resp.getAction()) && owner.isVisible()) {
                            if (resp.getCode() == 0) {

                                // The refresh indicator is switched on before the list and
                                // empty-state views are updated.
                                owner.setRefreshing(true);
                                owner.updateList();
                                owner.updateEmptyState();

                            }
                        }
                    }
                    break;
                case 100:
                    owner.dataLocked = true;
                    owner.reloadData();
                    break;

                default:
                    break;
            }
        }
    }
