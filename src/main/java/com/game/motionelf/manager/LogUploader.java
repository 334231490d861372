package com.game.motionelf.manager;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

/**
 * The debug log upload of the analytics service (its upload server cannot be had).
 * The process is about to be killed, so it has the analytics agent save what it holds, and logs
 * that nothing is uploaded.
 */
public class LogUploader {

    public static void upload(Context context) {
        MobclickAgent.onKillProcess(context);
        Log.i("LogUploader", "debug log upload skipped (no upload server)");
    }
}
