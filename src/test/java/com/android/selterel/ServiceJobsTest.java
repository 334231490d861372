/*
 * Robolectric tests of the gamepad service's jobs once it has started. They cover mapping load and
 * reset per foreground app, the help toolbar buttons, and the key editor's save, reload and clear.
 * They also cover test-mode packets, sensor rotation, button edges, the capture overlay, the event
 * log and broadcast text. Most tests go through start, which puts a game in front, optionally
 * writes its X9 mapping, launches the service, waits for the driver link, reports a connected
 * gamepad and runs the looper for 1.2 seconds. Results are checked on the views the service holds,
 * on DriverStandIn's received packets, and on Robolectric shadows for started activities and
 * toasts.
 */
package com.android.selterel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.selterel.host.DriverStandIn;
import com.game.motionelf.Launch;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityStart;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** S2-S4, S6, S7, S9-S11: the gamepad service as FlydigiAppActivity starts it. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {
    /** A game of the hall's default list, "Sky Racer". */
    private static final String GAME = "com.example.skyracer";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DriverStandIn.reset();
        // Statics return to their defaults so each test starts from the same values.
        FloatingWindow.instance = null;
        TouchController.instance = null;
        HelpOverlay.instance = null;
        FloatingWindow.helperActive = false;
        FloatingWindow.helperRunning = false;
        FloatingWindow.lastButtons = 0;
        FloatingWindow.lastMouseX = 0;
        FloatingWindow.lastMouseY = 0;
        DeviceState.motionMode = false;
        DeviceState.touchMode = false;
        DeviceState.keyboardMode = false;
    }

    @Test
    public void s2_supportedAppActivatesTheButtonAndLabelsUnsupportedResets() throws Exception {
        // The record's 0.5 must place x9A at 640, which is half of a 1280 width.
        FloatingWindow service = start(GAME, "4,0.5,0.5,1,0,Jump");
        assertEquals("Jump", text(service, R.id.textViewA));
        assertEquals("Sky Racer", text(service, R.id.textViewHelp));
        assertEquals(View.VISIBLE, service.toolbar.x9A.getVisibility());
        assertEquals(640f, service.toolbar.x9A.getX(), 0.5f);
        assertEquals(0xFF2E7D32, buttonColor(service));

        // Switching to an app with no mapping must reset the toolbar and change the main button's
        // color within 1.2 s of looper time.
        foreground("com.example.notes");
        Launch.run(1200);
        assertFalse(service.toolbar.ready);
        assertEquals(View.INVISIBLE, service.toolbar.x9View.getVisibility());
        assertEquals(0xFF616161, buttonColor(service));
    }

    @Test
    public void s2_touchModeLoadsTheM3Mapping() throws Exception {
        foreground(GAME);
        GameConfigs.init(app);
        // Only an M3 mapping is written, so the label can come only from the touch-mode load.
        write(new File(GameConfigs.configDir, GAME + ".m3.cfg"), "1,0.5,0.5,1,0,Go");
        Launch.driverInstalled();
        FloatingWindow service = Launch.service();
        assertTrue(DriverStandIn.awaitLink(5000));
        // driver status: bit 1, the touch (M3) remote
        DriverStandIn.send(new byte[] {0x04, 0, 0, 0x02, 0, 0, 0, 0, 0, 0, 0, 0, 90});
        Launch.run(1200);
        assertEquals("Go", text(service, R.id.textViewOk));
        assertEquals(View.VISIBLE, service.toolbar.m3Enter.getVisibility());
    }

    @Test
    public void s3_helpButtonsDoTheirCodes() throws Exception {
        FloatingWindow service = start(GAME, "4,0.5,0.5,1,0,Jump");
        HelpOverlay help = service.toolbar;
        // Each click also idles the main looper, so state is checked after the posted work runs.
        click(service.mainButton.button);
        assertTrue(help.helpShown);
        click(help.closeButton);
        assertFalse(help.helpShown);
        click(help.keyindIcon);
        assertEquals(View.INVISIBLE, help.x9View.getVisibility());
        // With the help closed, go home starts nothing; only after the main button reopens the
        // help does it start ActivityStart and clear ready.
        click(help.gohomeButton);
        assertNull(shadowOf(app).getNextStartedActivity());
        click(service.mainButton.button);
        click(help.gohomeButton);
        assertEquals(ActivityStart.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(help.ready);
    }

    @Test
    public void s4_savedLayoutReloadsInTheEditorAndClearDeletesIt() throws Exception {
        // No mapping is written before the editor session.
        FloatingWindow service = start(GAME, null);
        Intent intent = new Intent(app, FlydigiAppActivity.class).putExtra("TestMode", "SelfDefine");
        Robolectric.buildActivity(FlydigiAppActivity.class, intent).setup();
        X9KeyPanel panel = service.helper;
        click(panel.iconView);
        assertTrue(panel.panelShown);
        // drag sends down, move and up at one point, so the key lands at that x.
        drag(panel.aButton.view, 300, 200);
        drag(panel.leftJoyKey.view, 400, 300);
        drag(panel.mouseButton.view, 500, 300);
        click(panel.activeCfgButton);
        Launch.run(1200);

        // the edit button reopens the saved file; a second session adds B and the mouse again
        panel = edit(service);
        assertEquals(300f, panel.aButton.view.getX(), 0.5f);
        assertEquals(400f, panel.leftJoyKey.view.getX(), 0.5f);
        drag(panel.bButton.view, 600, 200);
        drag(panel.mouseButton.view, 500, 300);
        click(panel.activeCfgButton);
        Launch.run(1200);

        panel = edit(service);
        assertEquals(300f, panel.aButton.view.getX(), 0.5f);
        assertEquals(600f, panel.bButton.view.getX(), 0.5f);
        assertEquals(400f, panel.leftJoyKey.view.getX(), 0.5f);
        // After clear, both the file on disk and the static helper flag are checked.
        click(panel.cleanCfgButton);
        Launch.run(1200);
        assertFalse(new File(GameConfigs.configDir, GAME + ".x9.cfg").exists());
        assertFalse(FloatingWindow.helperActive);
    }

    @Test
    @Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
    public void s4_tenColumnRecordsKeepAllFieldsOnA1920Screen() throws Exception {
        // Two ten-field records. Saving after moving A must keep B's fields, so B reloads at 0.6
        // of 1920, which is 1152 px.
        FloatingWindow service = start(GAME, "1,4,0.5,0.5,1,0,0,0,0,A\n1,5,0.6,0.5,1,0,0,0,0,B");
        X9KeyPanel panel = edit(service);
        drag(panel.aButton.view, 300, 200);
        click(panel.activeCfgButton);
        Launch.run(1200);
        panel = edit(service);
        assertEquals(300f, panel.aButton.view.getX(), 0.5f);
        assertEquals(1152f, panel.bButton.view.getX(), 0.5f);
    }

    @Test
    public void s6_testModesSendTheirPacketsToTheDriver() throws Exception {
        start(GAME, null);
        // Motion test mode must send 200 packets of type 0x33 whose bytes 1 to 3 count up: packet
        // 0 holds zeros and packet 199 holds 199.
        testMode("Motion");
        List<byte[]> motion = awaitPackets(0x33, 200);
        assertArrayEquals(new byte[] {0x33, 0, 0, 0, 0, 0, 0, 0}, motion.get(0));
        assertArrayEquals(new byte[] {0x33, (byte) 199, (byte) 199, (byte) 199, 0, 0, 0, 0}, motion.get(199));
        testMode("Touch");
        // Touch test mode must send 10 taps of type 0xB1, checked at the tenth, and 10 packets of
        // type 0x90.
        List<byte[]> taps = awaitPackets(0xB1, 10);
        assertArrayEquals(new byte[] {(byte) 0xB1, (byte) 200, 100, 0, 0, 0, 4, 0}, taps.get(9));
        assertEquals(10, awaitPackets(0x90, 10).size());
    }

    @Test
    public void s7_sensorReportAndButtonEdges() throws Exception {
        start(GAME, null);
        // Rotation 1 with sensor values 10, 20, 30 must forward 20, -10, 30: the first two values
        // swap and the new second value is negated.
        DebugConfig.rotation = 1;
        FloatingWindow.inputHelper.deliverData(new byte[] {0x55, 10, 20, 30, 0, 0, 0, 0});
        assertArrayEquals(new byte[] {0x33, 20, -10, 30, 0, 0, 0, 0}, awaitPackets(0x33, 1).get(0));
        // The same report sent twice must count as one press, giving one 0xB8 packet and one
        // activity start, so the second getNextStartedActivity returns null.
        FloatingWindow.inputHelper.deliverData(new byte[] {1, 0, 0, 0, 0, 0, 0, 3});
        FloatingWindow.inputHelper.deliverData(new byte[] {1, 0, 0, 0, 0, 0, 0, 3});
        Launch.run(200);
        assertEquals(1, awaitPackets(0xB8, 1).size());
        assertEquals(ActivityStart.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
        // A lost connection must clear the connected flag at once, with no looper run.
        FloatingWindow.inputHelper.deliverConnection(false);
        assertFalse(DebugConfig.isConnected());
    }

    @Test
    public void s9_touchOnTheShownOverlaySendsTheCursorFrame() throws Exception {
        FloatingWindow service = start(GAME, "4,0.5,0.5,1,0,Jump");
        // Message 12 on sendHandler shows the overlay; a touch at the screen middle then hides it
        // and sends one 0xB3 frame.
        service.sendHandler.sendEmptyMessage(12);
        idle();
        assertEquals(View.VISIBLE, service.overlayLayout.getVisibility());
        long t = SystemClock.uptimeMillis();
        service.overlayLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 640, 360, 0));
        Launch.run(200);
        assertEquals(View.INVISIBLE, service.overlayLayout.getVisibility());
        assertArrayEquals(new byte[] {(byte) 0xB3, (byte) 0x80, (byte) 0x80, 0, 0x40, 5, 12, 0},
                awaitPackets(0xB3, 1).get(0));

        // the driver reports the X9 in its keyboard mode (0x91 in byte 11), then action code 1
        DriverStandIn.send(new byte[] {4, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, (byte) 0x91, 90});
        DriverStandIn.send(new byte[] {6, -1, 1, 0, 0, 0, 0});
        // The second opening comes from the driver's action report, so the test polls looper time
        // for it.
        for (int i = 0; i < 50 && service.overlayLayout.getVisibility() != View.VISIBLE; i++) {
            Launch.run(100);
        }
        assertEquals(View.VISIBLE, service.overlayLayout.getVisibility());
        t = SystemClock.uptimeMillis();
        service.overlayLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 640, 360, 0));
        Launch.run(200);
        assertEquals(View.INVISIBLE, service.overlayLayout.getVisibility());
        // Two 0xB3 frames are expected in all, one per overlay touch.
        awaitPackets(0xB3, 2);
    }

    @Test
    public void s10_foregroundChangesReachTheEventLog() throws Exception {
        start(GAME, null);
        foreground("com.example.notes");
        // 1.5 s of looper time lets the app change reach event.log in the files directory.
        Launch.run(1500);
        String log = new String(Files.readAllBytes(new File(app.getFilesDir(), "event.log").toPath()), "UTF-8");
        // Each entry holds a tag, a tab, then -1, a colon and the package twice, the second copy
        // in brackets.
        assertTrue(log, log.contains("SERVICE_GAME\t-1:" + GAME + "[" + GAME + "]"));
        assertTrue(log, log.contains("SERVICE_APP\t-1:com.example.notes[com.example.notes]"));
    }

    @Test
    public void s11_broadcastTextReachesTheMainButton() throws Exception {
        FloatingWindow service = start(GAME, null);
        // The broadcast's text extra is shown on the main button once the looper idles.
        app.sendBroadcast(new Intent("flydigi_floating_service_event").putExtra("text", "Hello"));
        idle();
        assertEquals("Hello", service.mainButton.textView.getText().toString());
        assertEquals(View.VISIBLE, service.mainButton.textView.getVisibility());
        // showMessage must end up as a toast with the same text.
        service.showMessage("Saved");
        idle();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    /** pkg in front, with a saved X9 mapping when records is given; the service started and a gamepad connected. */
    private FloatingWindow start(String pkg, String records) throws Exception {
        // The foreground is set before the service starts, so the game is in front from the
        // service's start.
        foreground(pkg);
        if (records != null) {
            GameConfigs.init(app);
            write(new File(GameConfigs.configDir, pkg + ".x9.cfg"), records);
        }
        Launch.driverInstalled();
        FloatingWindow service = Launch.service();
        assertTrue(DriverStandIn.awaitLink(5000));
        // Reports a connected gamepad, then runs the looper for 1.2 s so the mapping is loaded
        // before the caller checks.
        FloatingWindow.inputHelper.deliverConnection(true);
        Launch.run(1200);
        return service;
    }

    private void foreground(String pkg) {
        // One running task with top activity pkg.Main; the shadowed ActivityManager reports it as
        // the only task.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(pkg, pkg + ".Main");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    private static void write(File file, String records) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // Records are encoded in GB2312 with one trailing newline.
        out.write((records + "\n").getBytes("GB2312"));
        out.close();
    }

    private void testMode(String mode) {
        // Launches the app activity with a TestMode extra and drives it through setup.
        Robolectric.buildActivity(FlydigiAppActivity.class,
                new Intent(app, FlydigiAppActivity.class).putExtra("TestMode", mode)).setup();
    }

    /** Waits until count packets starting with first have reached the driver; returns them. */
    private static List<byte[]> awaitPackets(int first, int count) throws Exception {
        List<byte[]> found = new ArrayList<byte[]>();
        // Rescans the received packets every 50 ms, up to 100 times, and stops once at least count
        // have matched. Both fewer and more than count fail the assert that follows.
        for (int i = 0; i < 100 && found.size() < count; i++) {
            Thread.sleep(50);
            found.clear();
            for (byte[] packet : DriverStandIn.packets()) {
                // Compares the first byte as unsigned, so 0xB1 matches the stored byte -79.
                if ((packet[0] & 0xff) == first) {
                    found.add(packet);
                }
            }
        }
        assertEquals(count, found.size());
        return found;
    }

    private static X9KeyPanel edit(FloatingWindow service) {
        // Returns the service's panel after the edit click and a looper idle.
        click(service.toolbar.editButton);
        return service.helper;
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Down, move and up at the same point, each handed straight to the view, then the looper
     * idles.
     */
    private static void drag(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static String text(FloatingWindow service, int id) {
        // Labels are looked up by id inside the help view.
        return ((TextView) service.toolbar.helpView.findViewById(id)).getText().toString();
    }

    private static int buttonColor(FloatingWindow service) {
        // Assumes the main button's background is a ColorDrawable.
        return ((ColorDrawable) service.mainButton.button.getBackground()).getColor();
    }

    private static void idle() {
        // Runs every task that is due now on the paused main looper, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
