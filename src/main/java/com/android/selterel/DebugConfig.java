package com.android.selterel;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.List;

/**
 * Process-wide settings and device state of the gamepad service. The driver's status callbacks
 * and the gamepad connection callbacks are the only writers of DeviceState's modes.
 */
public class DebugConfig {
    // debug switch of the service and the hall
    public static boolean debugLog = false;

    public static boolean paused = false;
    public static boolean stopThreads = false;

    // screen, written by FloatingWindow.updateScreenSize/updateRotation
    public static int screenWidth = 1280;
    public static int screenHeight = 720;
    public static int densityDpi = 160;
    public static float density = 1.0f;
    public static float scale = 1.0f;
    public static float dpScale = 1.0f;
    public static int rotation = 0;

    // driver packets fill bytes 0-7; USB transfers are 32 bytes
    public static int packetLength = 8;
    public static int reportSize = 8;
    public static int usbBufferSize = 32;
    public static int maxLines = 256;

    /**
     * Direction keys 0-3 (up, right, down, left) per rotation, turned as DeviceDataCallback turns
     * the motion vector.
     */
    public static int[][] keyTable = {{0, 1, 2, 3}, {3, 0, 1, 2}, {2, 3, 0, 1}, {1, 2, 3, 0}};

    /** -1 driver missing, 0 link closed, 85 and up the state the driver reports. */
    public static int driverState = 0;
    public static boolean extendedMode = false;
    public static boolean gamepadHostEnabled = true;

    public static void reset() {
        debugLog = false;
        paused = false;
    }

    public static boolean isConnected() {
        return DeviceState.motionMode || DeviceState.touchMode;
    }

    /**
     * Package of the top task, or "" when there is none.
     */
    public static String getForegroundPackage(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && tasks.size() > 0 && tasks.get(0).topActivity != null) {
            return tasks.get(0).topActivity.getPackageName();
        }
        return "";
    }

    public static void loadAssetImage(Resources res, ImageView view, String assetPath) {
        try {
            InputStream in = res.getAssets().open(assetPath);
            view.setImageBitmap(BitmapFactory.decodeStream(in));
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean useKeyController() {
        return extendedMode && FloatingWindow.keyController != null;
    }

    public static boolean isGamepadHostEnabled() {
        return gamepadHostEnabled;
    }

    public static void setDriverState(int state) {
        // a change is told to the hall's GamepadReceiver ("flydigi_gamepad_service_event")
        if (state != driverState && FloatingWindow.instance != null) {
            FloatingWindow.instance.sendBroadcast(new android.content.Intent("flydigi_gamepad_service_event"));
        }
        driverState = state;
        // an unconfigured service keeps deviceId -1
        if (DeviceState.deviceId != -1) {
            DeviceState.deviceId = Math.max(state, 0);
        }
    }

    // status bit 0: the motion (X9) gamepad
    public static void onStatusBit0Set() {
        DeviceState.motionMode = true;
        DeviceState.sensorMode = true;
        // the hall's screens read the X9 connection here
        com.device.status.DeviceStatus.connectState = 1;
    }

    public static void onStatusBit0Cleared() {
        DeviceState.motionMode = false;
        DeviceState.sensorMode = false;
        com.device.status.DeviceStatus.connectState = 0;
    }

    // status bit 1 (or 3): the touch (M3) remote
    public static void onStatusBit1Set() {
        DeviceState.touchMode = true;
    }

    public static void onStatusBit1Cleared() {
        DeviceState.touchMode = false;
    }

    public static void onStatusBit2Set() {
        DeviceState.mouseMode = true;
    }

    public static void setExtendedMode(boolean on) {
        extendedMode = on;
        DeviceState.keyboardMode = on;
    }

    // the gamepad input SDK's device is a motion gamepad
    public static void onDeviceConnected() {
        onStatusBit0Set();
    }

    public static void onDeviceDisconnected() {
        onStatusBit0Cleared();
    }

    // the configured USB gamepad drives the right-stick mouse
    public static void onConfigDeviceDetached() {
        DeviceState.mouseMode = false;
    }
}
