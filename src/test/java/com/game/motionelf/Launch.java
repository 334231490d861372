package com.game.motionelf;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewRootImpl;
import android.view.WindowManagerGlobal;

import com.android.selterel.FloatingWindow;
import com.android.selterel.FlydigiAppActivity;
import com.game.motionelf.activity.ActivitySelterel;
import com.game.motionelf.activity.ActivityStart;
import com.game.motionelf.downloader.ServiceDownloader;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Starts the two programs the way the system does: the game hall from its launcher, the gamepad
 * service from FlydigiAppActivity. Used by the tests and by the start.
 */
public final class Launch {

    private Launch() {
    }

    /** Marks the gamepad driver package as installed. */
    public static void driverInstalled() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.android.motionelfdriver";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Runs the main looper for about ms of real time, so that replies from other threads arrive. */
    public static void run(long ms) {
        for (long t = 0; t < ms; t += 50) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** A shown view of any window (popups included), or null. */
    public static View find(int id) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View view = root.findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    /**
     * Presses and releases a remote key in the window that holds view, as the system delivers it
     * (through the window's input stages); the window gets the input focus first, as a focused
     * popup gets it from the window manager.
     */
    public static void press(View view, int keyCode) {
        ViewRootImpl root = view.getViewRootImpl();
        if (!view.hasWindowFocus()) {
            root.windowFocusChanged(true);
        }
        long t = SystemClock.uptimeMillis();
        root.dispatchInputEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, keyCode, 0));
        root.dispatchInputEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, keyCode, 0));
        // frame by frame, as a Gallery's scroll posts itself again until its time is up
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 200 && !looper.isIdle(); i++) {
            looper.runOneTask();
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        }
    }

    /**
     * ActivityStart, then the ActivitySelterel it opens; the finished launcher is destroyed. The
     * download service the hall binds is created as the system would.
     */
    public static ActivitySelterel hall() {
        ServiceDownloader downloader = Robolectric.buildService(ServiceDownloader.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ServiceDownloader.class),
                downloader.onBind(null));
        ActivityController<ActivityStart> start = Robolectric.buildActivity(ActivityStart.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent intent = shadowOf(start.get()).getNextStartedActivity();
        start.pause().stop().destroy();
        ActivitySelterel hall = Robolectric.buildActivity(ActivitySelterel.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return hall;
    }

    /** FlydigiAppActivity, then the FloatingWindow service it starts; the finished activity is destroyed. */
    public static FloatingWindow service() {
        ActivityController<FlydigiAppActivity> activity = Robolectric.buildActivity(FlydigiAppActivity.class).setup();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        activity.pause().stop().destroy();
        FloatingWindow service = Robolectric.buildService(FloatingWindow.class, intent).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }
}
