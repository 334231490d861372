/*
 * Robolectric tests that start the hall through Launch.hall() and then drive menu actions, clicks
 * and key presses to check which screen each step starts. A StoreServer is started before each
 * test and stopped after it. Most tests go through startHall, which marks the driver package
 * installed, saves a device type, launches the hall and takes its first started activity. Started
 * intents come off Robolectric's queue oldest first, so each expected start must be taken with
 * next before the following one can be checked. Shared preferences, the event log file, broadcasts
 * and log tags carry the other results.
 */
package com.game.motionelf.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.android.selterel.FlydigiAppActivity;
import com.android.selterel.host.DriverStandIn;
import com.device.status.DeviceStatus;
import com.flydigi.drivermanage.MainActivity;
import com.flydigi.help.AcitivityDriverDetect;
import com.game.motionelf.Launch;
import com.game.motionelf.R;
import com.game.motionelf.activity.manager.ActivityBuyHandle;
import com.game.motionelf.activity.manager.ActivityDevice;
import com.game.motionelf.activity.manager.ActivityFunction;
import com.game.motionelf.activity.manager.ActivityHelpImage;
import com.game.motionelf.activity.manager.ActivityHelpImageDevices;
import com.game.motionelf.activity.manager.ActivityKongkong;
import com.game.motionelf.activity.manager.ActivityService;
import com.game.motionelf.activity.manager.ActivityStatement;
import com.game.motionelf.activity.manager.ActivityTools;
import com.game.motionelf.host.StoreServer;
import com.game.motionelf.video.ActivityVideoPlayer;
import com.selterel.config.GlobalConfig;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * H10 start image, H11 manager screens, H13 driver routing, H14 events, H15 update check, each
 * from the hall start.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensJobsTest {

    /**
     * A new server for each test, started in setUp and stopped in tearDown.
     */
    private StoreServer server;
    /**
     * Set by startHall, or directly in the routing test; next() reads the hall's started
     * activities from it.
     */
    private ActivitySelterel hall;

    @Before
    public void setUp() {
        server = StoreServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void saveDeviceType(int type) {
        // The hall chooses its route from this value: the routing test shows 2 leads to the driver
        // manager's activedriver path and 0 to device selection, and the other tests use 1.
        app().getSharedPreferences("APP_MANAGE_SHARE", 0).edit().putInt("DEVICE_TYPE_DETECT", type).commit();
    }

    /** The next activity started from `from`, checked against cls. */
    private static Intent next(Activity from, Class<?> cls) {
        // Takes the oldest start not yet checked, so two calls in a row check two successive
        // starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so the returned activity
        // already has its views and click listeners.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private void startHall(int deviceType) {
        // The driver package is marked installed before launch; the routing test leaves this out.
        Launch.driverInstalled();
        saveDeviceType(deviceType);
        hall = Launch.hall();
        // Taking the hall's first start here leaves each test's own next() calls to see only the
        // later starts.
        next(hall, FlydigiAppActivity.class);
    }

    @Test
    public void h10_startImageFromStoreShowsAndBackHidesIt() {
        startHall(1);
        // Real-time wait, looping the main looper, so the start image has arrived before the
        // checks.
        Launch.run(3000);
        ImageView image = (ImageView) hall.findViewById(R.id.iv_start_img);
        View cover = hall.findViewById(R.id.iv_start_img_bg);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertNotNull(image.getDrawable());
        // The cover, not the image, is expected to hold focus while the image is shown.
        assertTrue(cover.hasFocus());
        // Back goes through the activity's dispatchKeyEvent and must hide both the image and its
        // cover.
        hall.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, image.getVisibility());
        assertEquals(View.GONE, cover.getVisibility());
    }

    @Test
    public void h10_savedModeOneShowsAgainAndClickHides_modeZeroWaitsADay() {
        // Saved start-image settings with lastshown set to now; the mode is appended below as 1 or
        // 0, which also closes the JSON object.
        String saved = "{\"version\":\"2\",\"images\":[\"http://www.gamehub.example/files/start/1.png\"],"
                + "\"lastshown\":" + System.currentTimeMillis() + ",\"mode\":";
        // Stored under slot6 before the hall starts, so the start reads it.
        app().getSharedPreferences("SettingsStore", 0).edit().putString("slot6", saved + "1}").commit();
        startHall(1);
        Launch.run(3000);
        View image = hall.findViewById(R.id.iv_start_img);
        assertEquals(View.VISIBLE, image.getVisibility());
        // A click on the cover hides the image, where the other start-image test uses Back.
        hall.findViewById(R.id.iv_start_img_bg).performClick();
        assertEquals(View.GONE, image.getVisibility());

        // Same just-now lastshown but mode 0: on this second start the image must stay hidden.
        app().getSharedPreferences("SettingsStore", 0).edit().putString("slot6", saved + "0}").commit();
        // A second hall in the same test; startHall again takes its first started activity.
        startHall(1);
        Launch.run(3000);
        assertEquals(View.GONE, hall.findViewById(R.id.iv_start_img).getVisibility());
    }

    @Test
    public void h11_managerScreensOpenFromTheMenuAndDoTheirItems() {
        startHall(1);
        // Menu action 1 opens the device screen; this test also uses actions 4, 7 and 5.
        hall.handleMenuAction(1);
        ActivityDevice device = open(ActivityDevice.class, next(hall, ActivityDevice.class));
        // Expected start for each tile, aligned by index with tiles: null marks the tile that only
        // shows a toast, and tiles 2 and 3 both open the video player.
        Class<?>[] opens = { AcitivityDriverDetect.class, ActivityKongkong.class,
                ActivityVideoPlayer.class, ActivityVideoPlayer.class, null, ActivityHelpImage.class };
        int[] tiles = { R.id.item_0, R.id.item_1, R.id.item_2, R.id.item_3, R.id.item_4, R.id.item_5 };
        for (int i = 0; i < tiles.length; i++) {
            device.findViewById(tiles[i]).performClick();
            if (opens[i] == null) {
                assertEquals("通用手柄", ShadowToast.getTextOfLatestToast());
                continue;
            }
            Intent intent = next(device, opens[i]);
            // For the video tiles only tile 3's URL is checked, by its file name.
            if (i == 3) {
                assertTrue(intent.getStringExtra("url").endsWith("m3_show.mp4"));
            }
            if (i == 5) {
                // Tile 5 passes a reslist holding a single image to the help screen.
                assertArrayEquals(new int[] { R.drawable.m_device_surpot }, intent.getIntArrayExtra("reslist"));
            }
        }

        hall.handleMenuAction(4);
        ActivityBuyHandle buy = open(ActivityBuyHandle.class, next(hall, ActivityBuyHandle.class));
        buy.findViewById(R.id.btn_m3_video).performClick();
        assertTrue(next(buy, ActivityVideoPlayer.class).getStringExtra("url").endsWith("m3_show.mp4"));

        hall.handleMenuAction(7);
        ActivityKongkong kongkong = open(ActivityKongkong.class, next(hall, ActivityKongkong.class));
        // A click anywhere on the root closes this screen.
        kongkong.findViewById(R.id.layout_root).performClick();
        assertTrue(kongkong.isFinishing());

        // connectState is a static and stays 1 for any later test in the same process.
        DeviceStatus.connectState = 1;
        hall.handleMenuAction(5);
        ActivityTools tools = open(ActivityTools.class, next(hall, ActivityTools.class));
        // onKeyDown is called directly, so only the activity's own handler runs, not the window's
        // key dispatch.
        tools.onKeyDown(KeyEvent.KEYCODE_BUTTON_Y, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_Y));
        // Y starts the same activity startHall checks for, with TestMode SelfDefine, and closes
        // Tools.
        assertEquals("SelfDefine", next(tools, FlydigiAppActivity.class).getStringExtra("TestMode"));
        assertTrue(tools.isFinishing());
    }

    @Test
    public void h11_serviceScreenStatementHelpPagesAndVideos() {
        startHall(1);
        // Action 8 opens the service screen; each of its buttons starts a further screen, checked
        // in turn.
        hall.handleMenuAction(8);
        ActivityService service = open(ActivityService.class, next(hall, ActivityService.class));
        service.findViewById(R.id.service_button).performClick();
        ActivityStatement statement = open(ActivityStatement.class, next(service, ActivityStatement.class));
        statement.findViewById(R.id.layout_root).performClick();
        assertTrue(statement.isFinishing());

        service.findViewById(R.id.TVButton01).performClick();
        ActivityHelpImageDevices pages = open(ActivityHelpImageDevices.class,
                next(service, ActivityHelpImageDevices.class));
        // Three pages reach the pager's adapter for this entry.
        assertEquals(3, ((android.support.v4.view.ViewPager) pages.findViewById(R.id.viewPager)).getAdapter().getCount());
        service.findViewById(R.id.TVButton02).performClick();
        assertTrue(next(service, ActivityVideoPlayer.class).getStringExtra("url").endsWith("x9_show.mp4"));
        service.findViewById(R.id.TVButton03).performClick();
        // This button opens the image pages with a howtostart extra rather than a reslist.
        assertEquals("m3", next(service, ActivityHelpImageDevices.class).getStringExtra("howtostart"));
        // the M3 entry plays the M3 video
        service.findViewById(R.id.TVButton04).performClick();
        assertTrue(next(service, ActivityVideoPlayer.class).getStringExtra("url").endsWith("m3_show.mp4"));

        // Opened directly with a two-image reslist: the first click on the root must not finish
        // it, the second must.
        Intent help = new Intent(app(), ActivityHelpImage.class).putExtra("reslist",
                new int[] { R.drawable.imagehelp_x9_1, R.drawable.imagehelp_x9_2 });
        ActivityHelpImage image = open(ActivityHelpImage.class, help);
        image.findViewById(R.id.layout_root).performClick();
        assertFalse(image.isFinishing());
        image.findViewById(R.id.layout_root).performClick();
        assertTrue(image.isFinishing());
    }

    @Test
    public void h11_functionToggleIsSavedAndBroadcastToTheService() throws Exception {
        startHall(1);
        // the function settings button of the Tools page opens them
        hall.findViewById(R.id.ll_main_tools).findViewWithTag("10").performClick();
        ActivityFunction function = open(ActivityFunction.class, next(hall, ActivityFunction.class));
        View tile = function.findViewById(R.id.item_1);
        // Tile 1 starts unselected; one click selects it, saves FunctionSetting with handhandle
        // true and sends the broadcast checked below.
        assertFalse(tile.isSelected());
        tile.performClick();
        assertTrue(tile.isSelected());
        String saved = app().getSharedPreferences("Settings", 0).getString("FunctionSetting", "");
        assertTrue(new org.json.JSONObject(saved).getBoolean("handhandle"));
        // Index 0 expects this toggle to be the first broadcast the app sent in this test.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("flydigi_floating_service_event", sent.getAction());
        assertEquals("function_setting_event", sent.getStringExtra("action"));
    }

    @Test
    public void h13_deviceTypeRoutesAndMissingDriverOpensTheDriverManager() {
        // No driverInstalled here: first device type 2, then type 0 with a fresh hall.
        saveDeviceType(2);
        hall = Launch.hall();
        next(hall, FlydigiAppActivity.class);
        // A 2.5 s real-time wait must pass before the driver manager start is there to check.
        Launch.run(2500);
        assertEquals("activedriver", next(hall, MainActivity.class).getStringExtra("type"));

        // Type 0 sends the hall to device selection before anything else is started.
        saveDeviceType(0);
        hall = Launch.hall();
        ActivityDeviceSelection selection = open(ActivityDeviceSelection.class,
                next(hall, ActivityDeviceSelection.class));
        // The install button saves type 1, sets GlobalConfig.installDriver, has the hall start its
        // usual first activity and finishes the selection screen.
        selection.findViewById(R.id.btn_device_install).performClick();
        assertEquals(1, app().getSharedPreferences("APP_MANAGE_SHARE", 0).getInt("DEVICE_TYPE_DETECT", 0));
        assertTrue(GlobalConfig.installDriver);
        next(hall, FlydigiAppActivity.class);
        assertTrue(selection.isFinishing());
        Launch.run(2500);
        // After the install choice the driver manager opens with type install instead of
        // activedriver.
        assertEquals("install", next(hall, MainActivity.class).getStringExtra("type"));
    }

    @Test
    public void h13_oldDriverReportedThroughTheServiceOpensTheUpdate() throws Exception {
        // Reset before the service starts; awaitLink(3000) must then return true.
        DriverStandIn.reset();
        startHall(1);
        // The gamepad service runs next to the hall so that its reports can reach the hall.
        Launch.service();
        assertTrue(DriverStandIn.awaitLink(3000));
        // a status report (type 4) of a driver older than version 86, no gamepad connected
        DriverStandIn.send(new byte[] { 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 80 });
        // Short real-time wait so the report can pass through the service to the hall.
        Launch.run(500);
        assertEquals("update", next(hall, MainActivity.class).getStringExtra("type"));
        // status bit 0: the X9 gamepad is connected, which the custom setup screen reads
        DriverStandIn.send(new byte[] { 4, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 80 });
        Launch.run(500);
        // connectState is static, so it is read directly after the second report.
        assertEquals(1, DeviceStatus.connectState);
    }

    @Test
    public void h14_h15_eventsReachTheLogAndTheUpdateAgentIsAsked() throws Exception {
        startHall(1);
        hall.handleMenuAction(8);
        open(ActivityService.class, next(hall, ActivityService.class));
        // event.log in the app's files dir must already hold the page event from opening the
        // service screen.
        String log = new String(Files.readAllBytes(new File(app().getFilesDir(), "event.log").toPath()), "UTF-8");
        assertTrue(log, log.contains("page\t蓝桥服务"));
        // The first entry under the update agent's log tag must end with no update.
        assertTrue(ShadowLog.getLogsForTag("UmengUpdateAgent").get(0).msg.endsWith("no update"));
    }
}
