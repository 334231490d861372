package com.umeng.update;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng self-update agent (its update server cannot be had). It keeps the
 * settings it is given and answers every check with "no update", so the download listener is
 * never called.
 */
public class UmengUpdateAgent {

    private static boolean updateOnlyWifi = true;
    private static UmengDownloadListener downloadListener = null;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        updateOnlyWifi = onlyWifi;
    }

    public static void setDownloadListener(UmengDownloadListener listener) {
        downloadListener = listener;
    }

    public static void update(Context context) {
        Log.i("UmengUpdateAgent", "update check for " + context.getPackageName()
                + " (wifi only " + updateOnlyWifi + "): no update");
    }
}
