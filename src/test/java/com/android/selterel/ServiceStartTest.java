/*
 * Robolectric tests that the service adds its windows on start and removes them on destroy. The
 * second test opens the editor test mode before any service exists. It then destroys the first
 * service and starts another, checking that only the new one holds the static instances and
 * receives the text broadcast.
 */
package com.android.selterel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.game.motionelf.Launch;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** S1 start: FlydigiAppActivity starts FloatingWindow, which adds its windows. */
@RunWith(RobolectricTestRunner.class)
public class ServiceStartTest {

    @Test
    public void activityStartsServiceWithItsWindows() {
        FloatingWindow service = Launch.service();
        assertSame(service, FloatingWindow.instance);
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // Windows are found through each view's root, because the window manager lists root views.
        assertTrue("main button", windows.contains(service.mainButton.button.getRootView()));
        assertTrue("help toolbar", windows.contains(service.toolbar.editButton.getRootView()));
        assertTrue("overlay", windows.contains(service.overlayLayout));
    }

    @Test
    public void editorTestModeBeforeTheServiceAndARestartLeaveOnlyTheNewService() {
        // Static instances are cleared so the activity's test mode runs with no service yet.
        FloatingWindow.instance = null;
        HelpOverlay.instance = null;
        Robolectric.buildActivity(FlydigiAppActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FlydigiAppActivity.class).putExtra("TestMode", "SelfDefine")).setup();
        FloatingWindow first = Launch.service();
        first.onDestroy();
        // Runs the looper briefly after onDestroy, before the window list is read.
        Launch.run(100);
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (View view : new View[] {first.overlayLayout, first.mainButton.layout, first.toolbar.helpView,
                first.toolbar.x9View, first.toolbar.m3View}) {
            assertFalse(windows.contains(view));
        }

        FloatingWindow second = Launch.service();
        assertSame(second, FloatingWindow.instance);
        assertSame(second.toolbar, HelpOverlay.instance);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("flydigi_floating_service_event").putExtra("text", "Hello"));
        Launch.run(100);
        // The old main button must keep empty text, so the destroyed service no longer takes the
        // broadcast.
        assertEquals("", first.mainButton.textView.getText().toString());
        assertEquals("Hello", second.mainButton.textView.getText().toString());
    }
}
