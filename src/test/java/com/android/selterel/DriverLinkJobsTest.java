package com.android.selterel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.selterel.host.DriverStandIn;
import com.game.motionelf.Launch;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** S5: the driver link, run from the service start against the driver stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DriverLinkJobsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DriverStandIn.reset();
        // Statics are set back to their defaults so each test starts from the same values.
        FloatingWindow.instance = null;
        TouchController.instance = null;
        FloatingWindow.helperActive = false;
        DeviceState.motionMode = false;
        DeviceState.touchMode = false;
        DebugConfig.extendedMode = false;
        DebugConfig.driverState = 0;
    }

    @Test
    public void s5_driverReportsReachTheServiceAndItsFramesReachTheDriver() throws Exception {
        Launch.driverInstalled();
        // The foreground game gets a saved X9 mapping, so a forced reload can find a layout and
        // activate the helper.
        foregroundGame("com.example.racer", "97,0.5,0.5,1,0,A");
        FloatingWindow service = Launch.service();
        // Fails unless the service links to the driver within 5000 ms, before any report is sent.
        assertTrue(DriverStandIn.awaitLink(5000));

        // type 4 status: bit 0 is the motion (X9) gamepad, byte 12 the driver state
        DriverStandIn.send(new byte[] {0x04, 0, 0, 0x01, 0, 0, 0, 0, 0, 0, 0, 0, 90});
        // Polls up to 50 rounds of 100 ms of main looper time for the report to be applied.
        for (int i = 0; i < 50 && DebugConfig.driverState != 90; i++) {
            Launch.run(100);
        }
        assertTrue(DeviceState.motionMode);
        assertEquals(90, DebugConfig.driverState);
        // the mapping loads on the next app change or forced reload (what 1), whichever tick
        // the report arrived after; the editor's save forces it the same way
        service.configHandler.sendEmptyMessage(1);
        for (int i = 0; i < 50 && !service.toolbar.ready; i++) {
            Launch.run(100);
        }
        assertTrue(FloatingWindow.helperActive);

        // type 6 code 6 toggles the help, code 12 opens the capture overlay, which sends frame B9
        boolean shown = service.toolbar.helpShown;
        DriverStandIn.send(new byte[] {0x06, 6, 0, 0, 0, 0, 0});
        // Compares against the state before the report, so the test holds whether the help started
        // shown or hidden.
        for (int i = 0; i < 30 && service.toolbar.helpShown == shown; i++) {
            Launch.run(100);
        }
        assertEquals(!shown, service.toolbar.helpShown);
        DriverStandIn.send(new byte[] {0x06, 12, 0, 0, 0, 0, 0});
        for (int i = 0; i < 30 && service.overlayLayout.getVisibility() != View.VISIBLE; i++) {
            Launch.run(100);
        }
        assertEquals(View.VISIBLE, service.overlayLayout.getVisibility());
        // The expected frame is compared byte for byte, waiting at most 2000 ms for it.
        assertArrayEquals(new byte[] {(byte) 0xB9, 1, 0, 0, 0, 0x0F, (byte) 0xFF, 0},
                DriverStandIn.awaitPacket(0xB9, 2000));
    }

    @Test
    public void s5_lostSocketStartsTheDriverService() throws Exception {
        Launch.driverInstalled();
        Launch.service();
        assertTrue(DriverStandIn.awaitLink(5000));
        DriverStandIn.disconnect();
        Intent start = null;
        // Polls in real time, up to 50 sleeps of 100 ms, for the service start intent.
        for (int i = 0; i < 50 && start == null; i++) {
            Thread.sleep(100);
            start = shadowOf(app).getNextStartedService();
        }
        assertNotNull(start);
        // The expected start names the driver package's service component explicitly.
        assertEquals(new ComponentName("com.android.motionelfdriver", "com.android.motionelfdriver.SelteRelService"),
                start.getComponent());
    }

    @Test
    public void s5_missingDriverIsMarkedAndNotStarted() throws Exception {
        DriverStandIn.disconnect();
        Launch.service();
        for (int i = 0; i < 50 && DebugConfig.driverState != -1; i++) {
            Thread.sleep(100);
        }
        assertEquals(-1, DebugConfig.driverState);
        // No service start may follow when the driver is missing.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void s5_statusBitsAndDriverStateFloor() throws Exception {
        Launch.driverInstalled();
        Launch.service();
        assertTrue(DriverStandIn.awaitLink(5000));
        // bit 1 is the touch (M3) remote, 0x91 in byte 11 the extended mode, byte 12 below 86 reads 85
        DriverStandIn.send(new byte[] {0x14, 0, 0, 0x02, 0, 0, 0, 0, 0, 0, 0, (byte) 0x91, 3});
        for (int i = 0; i < 50 && DebugConfig.driverState != 85; i++) {
            Thread.sleep(100);
        }
        assertTrue(DeviceState.touchMode);
        assertTrue(DebugConfig.extendedMode);
        // The poll exits on 85, the floor value, and not on the 3 that was sent.
        assertEquals(85, DebugConfig.driverState);
    }

    /** Makes pkg the foreground app, with a saved X9 mapping holding the given record. */
    private void foregroundGame(String pkg, String record) throws Exception {
        // A single running task whose top activity belongs to pkg makes that package the
        // foreground app.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(pkg, pkg + ".Main");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        GameConfigs.init(app);
        GameConfigs.configDir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(GameConfigs.configDir, pkg + ".x9.cfg"));
        // The mapping is written in GB2312 with a trailing newline, one record per line.
        out.write((record + "\n").getBytes("GB2312"));
        out.close();
    }
}
