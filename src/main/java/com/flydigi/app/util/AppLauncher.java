package com.flydigi.app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.android.selterel.DebugConfig;
import com.game.motionelf.data.AppStore;
import com.game.motionelf.model.GameInfo;

/**
 * Starts installed apps and answers questions about this app and the gamepad driver app.
 */
public class AppLauncher {

    public static final String DRIVER_PACKAGE = "com.android.motionelfdriver";

    /**
     * Starts the launcher activity of an installed package; a package without one is logged.
     */
    public static void launch(Context context, String pkg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent == null) {
            Log.e("AppLauncher", "no launch intent for " + pkg);
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts the installed game with this id, found in the all-games list.
     */
    public static void launchGame(Context context, int gameId) {
        for (GameInfo game : AppStore.getInstance().getAllGames()) {
            if (game.getGameId() == gameId) {
                launch(context, game.getPackageName());
                return;
            }
        }
        Log.e("AppLauncher", "no game " + gameId);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isDriverInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(DRIVER_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The driver reports versions below 86 as state 85 (DebugConfig.driverState); only that state
     * counts as an old driver.
     */
    public static boolean isDriverLatest() {
        return DebugConfig.driverState != 85;
    }

    /**
     * The driver is busy while a gamepad is connected through it.
     */
    public static boolean isDriverBusy() {
        return DebugConfig.isConnected();
    }
}
