package com.android.selterel;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.WindowManagerGlobal;

import com.game.motionelf.Launch;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S1 start: FlydigiAppActivity starts FloatingWindow, which adds its windows. */
@RunWith(RobolectricTestRunner.class)
public class ServiceStartTest {

    @Test
    public void activityStartsServiceWithItsWindows() {
        FloatingWindow service = Launch.service();
        assertSame(service, FloatingWindow.instance);
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        assertTrue("main button", windows.contains(service.mainButton.button.getRootView()));
        assertTrue("help toolbar", windows.contains(service.toolbar.editButton.getRootView()));
        assertTrue("overlay", windows.contains(service.overlayLayout));
    }
}
