/*
 * Routes messages for the classification fragment: what 0 opens the top menu, 1 passes the Handler
 * in obj to attachHandler, 100 focuses the top title, and 10 carries a ResponseMessage from a data
 * request. For 10, categoryType picks which pair of actions is accepted: category info and game
 * list, or the TV category and TV list. Results that arrive while the fragment is not visible are
 * dropped. A successful category load calls onCategoryLoaded, and any nonzero code calls
 * showLoadError. A game-list page triggers notifyPageDataChanged only when it is the page right
 * after currentPage.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.game.motionelf.model.GameListPage;
import com.game.motionelf.model.ResponseMessage;

class ClassificationHandler extends Handler {
    final FragmentGameClassification fragment;

    ClassificationHandler(FragmentGameClassification fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message msg) {
        ResponseMessage result;
        switch (msg.what) {
            case 0:
                this.fragment.openTopMenu();
                return;
            case 1:
                this.fragment.attachHandler((Handler) msg.obj);
                return;
            case 10:
                Log.e("classfication", "rev_msg");
                // A what-10 message whose obj is not a ResponseMessage does nothing.
                if (msg.obj instanceof ResponseMessage) {
                    Log.e("classfication", "1");
                    result = (ResponseMessage) msg.obj;
                    // categoryType 0: games, 1: TV games
                    if (this.fragment.categoryType == 0) {
                        if ("get_category_info".equals(result.getAction())) {
                            // A hidden fragment discards the category result, so neither
                            // onCategoryLoaded nor showLoadError runs.
                            if (this.fragment.isVisible()) {
                                if (result.getCode() == 0) {
                                    this.fragment.onCategoryLoaded();
                                } else {
                                    this.fragment.showLoadError();
                                }
                            }
                        } else if ("get_game_list".equals(result.getAction()) && this.fragment.isVisible()) {
                            Log.e("notifyPageDataChanged", "1");
                            if (result.getCode() != 0) {
                                this.fragment.showLoadError();
                            } else if ((result.getData() instanceof GameListPage) && ((GameListPage) result.getData()).page == this.fragment.currentPage + 1) {
                                Log.e("notifyPageDataChanged", "2");
                                this.fragment.notifyPageDataChanged();
                            }
                        }
                    } else if (this.fragment.categoryType != 1) {
                        return;
                    } else {
                        if ("get_category_tvgames".equals(result.getAction())) {
                            if (this.fragment.isVisible()) {
                                if (result.getCode() == 0) {
                                    this.fragment.onCategoryLoaded();
                                } else {
                                    this.fragment.showLoadError();
                                }
                            }
                        } else if ("get_tvgames_list".equals(result.getAction()) && this.fragment.isVisible()) {
                            Log.e("notifyPageDataChanged_tv", "1");
                            if (result.getCode() != 0) {
                                this.fragment.showLoadError();
                            } else if ((result.getData() instanceof GameListPage) && ((GameListPage) result.getData()).page == this.fragment.currentPage + 1) {
                                Log.e("notifyPageDataChanged_tv", "2");
                                this.fragment.notifyPageDataChanged();
                            }
                        }
                    }
                }
                return;
            case 100:
                this.fragment.focusTopTitle();
                return;
            default:
                return;
        }
    }
}
