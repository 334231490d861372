/*
 * Receives the end of an update download from the Umeng update library and only writes the result
 * code and file path to logcat; it starts nothing else.
 */
package com.game.motionelf.activity;

import android.util.Log;

import com.umeng.update.UmengDownloadListener;

class UpdateDownloadListener implements UmengDownloadListener {

    final ActivitySelterel activity;

    UpdateDownloadListener(ActivitySelterel activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadEnd(int result, String file) {
        Log.i("UpdateDownloadListener", "update download ended: " + result + " " + file);
    }
}
