/*
 * Robolectric tests of the hall's game manager fragment: its sub-pages and top menu under remote
 * keys, the paging of the uninstall list, downloads from a StoreServer with pause, resume and
 * cancel, and the confirm dialogs for collections, uninstall, APK delete, download cancel and
 * exit. openManager sends message 1, carrying the page index and a showmenu flag, to the hall's
 * mainHandler and returns fragments[1]. Page contents are compared through texts(), which joins
 * the shown TextViews with bar separators. Dialogs are answered through the latest AlertDialog
 * shadow. Download tasks live in the EventReporter singleton, which the first test empties before
 * it starts.
 */
package com.game.motionelf.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.motionelf.Launch;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivitySelterel;
import com.game.motionelf.downloader.DownloadTask;
import com.game.motionelf.host.StoreServer;
import com.game.motionelf.manager.EventReporter;
import com.game.motionelf.manager.LocalData;
import com.game.motionelf.ui.UiManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * H7 game manager sub-pages, H8 downloads, H9 confirm dialogs, run from the hall's start.
 */
@RunWith(RobolectricTestRunner.class)
public class GameManagerJobsTest {

    /**
     * Package names used across the tests; the page texts show RACER as Sky Racer and BLADE as
     * Dragon Blade.
     */
    private static final String RACER = "com.example.skyracer";
    private static final String BLADE = "com.example.dragonblade";
    private static final String GOAL = "com.example.goalmaster";
    private static final String DROP = "com.example.blockdrop";

    private static void idle() {
        // Runs only the tasks already due on the main looper, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static FragmentGameManager openManager(ActivitySelterel hall, int page, boolean menu) {
        Bundle data = new Bundle();
        data.putInt("fragment", page);
        data.putBoolean("showmenu", menu);
        // Message what 1 with the Bundle as obj; after idle, fragments[1] is taken as the manager.
        hall.mainHandler.sendMessage(hall.mainHandler.obtainMessage(1, data));
        idle();
        return (FragmentGameManager) ActivitySelterel.fragments[1];
    }

    // the texts of the sub-page's shown views
    private static String texts(View view) {
        // A hidden view adds nothing, so a hidden sub-page gives an empty string.
        if (!view.isShown()) {
            return "";
        }
        if (view instanceof TextView) {
            // Each shown TextView adds its text and a bar, so two labels a and b read as a|b|.
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    private static View firstTile(BaseFragment page) {
        // The first row of layout_gm_items, then the item_gm_tile inside it.
        return ((ViewGroup) page.getView().findViewById(R.id.layout_gm_items)).getChildAt(0)
                .findViewById(R.id.item_gm_tile);
    }

    private static void answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog must be showing; idle then runs whatever the click posted.
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void h7_menuSwitchesSubPagesAndEachShowsItsLocalData() {
        // no download is left from another test: the Installed page is empty
        for (DownloadTask task : EventReporter.getInstance().getTasks()) {
            EventReporter.getInstance().removeTask(task.id);
        }
        ActivitySelterel hall = Launch.hall();
        PackageInfo info = new PackageInfo();
        info.packageName = RACER;
        info.applicationInfo = new ApplicationInfo();
        // Only RACER is installed, so only Sky Racer may appear on the uninstall page.
        shadowOf(hall.getPackageManager()).installPackage(info);
        // The Collection preference holds the JSON array [2], which page 0 shows as Dragon Blade.
        hall.getSharedPreferences("Collection", 0).edit().putString("games", "[2]").commit();

        FragmentGameManager gm = openManager(hall, 0, true);
        assertTrue(gm.topMenu.isShowing());
        // showmenu was true, so the menu is open over page 0.
        assertEquals(0, gm.shown);
        assertTrue(texts(gm.pages[0].getView()).contains("Dragon Blade|取消收藏|"));

        // the remote's arrows switch the sub-pages, DOWN closes the menu
        View menu = Launch.find(R.id.gallery_cycle);
        // Two LEFT presses from page 0 land on page 3, so the menu wraps around its five pages: 0
        // to 4 to 3.
        Launch.press(menu, KeyEvent.KEYCODE_DPAD_LEFT);
        Launch.press(menu, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(3, gm.shown);
        String uninstall = texts(gm.pages[3].getView());
        assertTrue(uninstall.contains("Sky Racer|"));
        assertFalse(uninstall.contains("Dragon Blade"));

        // RIGHT from page 3 moves to page 4.
        Launch.press(menu, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(texts(gm.pages[4].getView()).contains("SD卡"));
        // selectPosition jumps straight to page 2 without key presses; the RIGHT and DOWN below
        // then move to 3 and close the menu.
        gm.topMenu.selectPosition(2);
        idle();
        assertTrue(texts(gm.pages[2].getView()).contains("正在下载|"));
        Launch.press(menu, KeyEvent.KEYCODE_DPAD_RIGHT);
        Launch.press(menu, KeyEvent.KEYCODE_DPAD_DOWN);
        assertFalse(gm.topMenu.isShowing());

        // the sub-page's title opens the menu; when it closes, the page hears what 100
        FragmentGMUninstall page = (FragmentGMUninstall) gm.pages[3];
        // Clicking the title reopens the menu; topMenuClosed stays false until the menu hides.
        page.tabTitle.performClick();
        idle();
        assertTrue(gm.topMenu.isShowing() && !page.topMenuClosed);
        gm.topMenu.hideIfShowing();
        idle();
        // After the menu hides, focus must land on the page's first tile.
        assertTrue(page.topMenuClosed && firstTile(page).isFocused());

        // Back on the empty Installed page opens the menu, and Back in the menu leaves the manager
        page.tabTitle.performClick();
        idle();
        // From page 3, two LEFT presses reach page 1, Installed, and DOWN closes the menu with
        // focus on that page's title.
        Launch.press(menu, KeyEvent.KEYCODE_DPAD_LEFT);
        Launch.press(menu, KeyEvent.KEYCODE_DPAD_LEFT);
        Launch.press(menu, KeyEvent.KEYCODE_DPAD_DOWN);
        TextView installed = ((FragmentGMInstall) gm.pages[1]).titleText;
        assertTrue(installed.isFocused());
        // press() gives the title's window focus and sends the key through its input stages.
        Launch.press(installed, KeyEvent.KEYCODE_BACK);
        assertTrue(gm.topMenu.isShowing());
        Launch.press(menu, KeyEvent.KEYCODE_BACK);
        assertFalse(gm.topMenu.isShowing());
        // Back inside the menu both hides it and hides the manager fragment.
        assertTrue(ActivitySelterel.fragments[1].isHidden());
    }

    @Test
    public void h7_uninstallPagesTurnWithTheArrows() {
        ActivitySelterel hall = Launch.hall();
        // Seven installed packages: pageCount 2, with two names on the second page, means five fit
        // on one page.
        String[] names = { "skyracer", "dragonblade", "goalmaster", "blockdrop", "nightrunner", "turbokart", "hoopstars" };
        for (String name : names) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.example." + name;
            info.applicationInfo = new ApplicationInfo();
            shadowOf(hall.getPackageManager()).installPackage(info);
        }
        FragmentGMUninstall page = (FragmentGMUninstall) openManager(hall, 3, false).pages[3];
        assertEquals(2, page.pageCount);
        assertFalse(texts(page.getView()).contains("Hoop Stars"));
        // On the first page only the right arrow is visible.
        assertTrue(page.rightArrow.getVisibility() == View.VISIBLE && page.leftArrow.getVisibility() != View.VISIBLE);

        page.rightArrow.requestFocus();
        // The key goes straight to the focused arrow; 300 ms of real time lets the page turn
        // settle.
        page.rightArrow.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        Launch.run(300);
        assertEquals(1, page.currentPage);
        // Page 1 shows the title and the last two names, and focus moves to its first tile.
        assertEquals("卸载|Turbo Kart|Hoop Stars|", texts(page.getView()));
        assertEquals("Turbo Kart", ((TextView) firstTile(page).findViewById(R.id.tv_gm_item_name)).getText());
        assertTrue(firstTile(page).isFocused());
    }

    @Test
    public void h8_aGameWithoutAFileIsRefused() {
        ActivitySelterel hall = Launch.hall();
        Message msg = new Message();
        msg.what = 1;
        msg.obj = DROP;
        // Message 1 with a package name asks the hall for a download; for DROP on the default data
        // no task is made and a toast is shown instead.
        hall.handleMessage(msg);
        idle();
        assertNull(EventReporter.getInstance().getTask(DROP));
        assertEquals("下载地址不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void h8_downloadFromTheStoreCompletesAndACancelledOneIsRemoved() {
        StoreServer server = StoreServer.start();
        try {
            Launch.driverInstalled();
            ActivitySelterel hall = Launch.hall();
            // until the store's catalogue, with its files, has replaced the default one
            for (int i = 0; i < 100 && LocalData.findGame(RACER).url.length() == 0; i++) {
                Launch.run(100);
            }
            // Opens the Downloading page without the menu.
            FragmentGameManager gm = openManager(hall, 2, false);

            Message msg = new Message();
            msg.what = 1;
            msg.obj = RACER;
            hall.handleMessage(msg);
            // the page as the download manager refreshes it; its tile pauses and resumes
            FragmentGMDownloading page = (FragmentGMDownloading) gm.pages[2];
            page.refresh();
            assertTrue(texts(page.getView()).contains("Sky Racer"));
            // The first click pauses it: the text changes at once, and the task's state within the
            // 1.5 s run.
            firstTile(page).performClick();
            assertTrue(texts(page.getView()).contains("已暂停"));
            Launch.run(1500);
            assertEquals(DownloadTask.PAUSED, EventReporter.getInstance().getTask(RACER).state);
            // The second click resumes it; polls up to 40 times at 100 ms each for DONE.
            firstTile(page).performClick();
            for (int i = 0; i < 40 && EventReporter.getInstance().getTask(RACER).state != DownloadTask.DONE; i++) {
                Launch.run(100);
            }
            Launch.run(200);
            DownloadTask task = EventReporter.getInstance().getTask(RACER);
            assertEquals(DownloadTask.DONE, task.state);
            // 24576 bytes must be on disk at the task's path.
            assertEquals(24576, new File(task.filePath).length());
            assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
            // The finished download now shows on the Installed page.
            gm.topMenu.selectPosition(1);
            idle();
            assertTrue(texts(gm.pages[1].getView()).contains("Sky Racer"));
            // its refresh keeps the focus on the package's Delete button
            assertTrue(((View) firstTile(gm.pages[1]).getParent()).findViewById(R.id.item_gm_button).requestFocus());
            gm.pages[1].refresh();
            assertTrue(((View) firstTile(gm.pages[1]).getParent()).findViewById(R.id.item_gm_button).isFocused());

            msg = new Message();
            msg.what = 1;
            msg.obj = BLADE;
            hall.handleMessage(msg);
            // The path is read before cancelling, because the task is gone afterwards.
            String path = EventReporter.getInstance().getTask(BLADE).filePath;
            hall.showCancelDownloadDialog(BLADE);
            idle();
            // Confirming the cancel removes the task and deletes its file.
            answer(DialogInterface.BUTTON_POSITIVE);
            Launch.run(1500);
            assertNull(EventReporter.getInstance().getTask(BLADE));
            assertFalse(new File(path).exists());
        } finally {
            server.stop();
        }
    }

    @Test
    public void h9_eachDialogActsOnConfirmAndNothingOnCancel() throws Exception {
        ActivitySelterel hall = Launch.hall();
        // Drops the starts made during launch, so the uninstall check sees only the dialog's
        // intent.
        shadowOf(hall).clearNextStartedActivities();
        hall.getSharedPreferences("Collection", 0).edit().putString("games", "[1,2]").commit();
        FragmentGameManager gm = openManager(hall, 0, false);

        // Cancel leaves the collection at [1,2]; confirming then removes id 2, giving [1], and
        // page 0 drops Dragon Blade.
        hall.showCancelCollectionDialog(2);
        idle();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("[1,2]", hall.getSharedPreferences("Collection", 0).getString("games", ""));
        hall.showCancelCollectionDialog(2);
        idle();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[1]", hall.getSharedPreferences("Collection", 0).getString("games", ""));
        assertFalse(texts(gm.pages[0].getView()).contains("Dragon Blade"));

        hall.showUninstallDialog(RACER);
        idle();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(hall).getNextStartedActivity());
        hall.showUninstallDialog(RACER);
        idle();
        // Confirm starts ACTION_DELETE with a package: URI for RACER; cancel started nothing.
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent delete = shadowOf(hall).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:" + RACER, delete.getDataString());

        // a finished download and a paused one, as saved by an earlier run
        File apk = new File(hall.getFilesDir(), GOAL + ".apk");
        File part = new File(hall.getFilesDir(), DROP + ".apk");
        apk.createNewFile();
        part.createNewFile();
        // Each saved task holds id, path and state; restoreTasks loads them from the Download
        // preference into EventReporter.
        hall.getSharedPreferences("Download", 0).edit().putString("tasks", "[{\"id\":\"" + GOAL
                + "\",\"path\":\"" + apk + "\",\"state\":3},{\"id\":\"" + DROP + "\",\"path\":\"" + part
                + "\",\"state\":2}]").commit();
        EventReporter.getInstance().restoreTasks();
        hall.showDeleteApkDialog(GOAL);
        idle();
        answer(DialogInterface.BUTTON_NEGATIVE);
        hall.showCancelDownloadDialog(DROP);
        idle();
        answer(DialogInterface.BUTTON_NEGATIVE);
        // Cancelling both dialogs keeps both files.
        assertTrue(apk.exists() && part.exists());
        hall.showDeleteApkDialog(GOAL);
        idle();
        answer(DialogInterface.BUTTON_POSITIVE);
        hall.showCancelDownloadDialog(DROP);
        idle();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Confirming both removes both tasks and deletes both files.
        assertNull(EventReporter.getInstance().getTask(GOAL));
        assertNull(EventReporter.getInstance().getTask(DROP));
        assertFalse(apk.exists());
        assertFalse(part.exists());

        // The exit dialog comes from UiManager; only confirm finishes the hall.
        UiManager.getInstance().showExitDialog();
        idle();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(hall.isFinishing());
        UiManager.getInstance().showExitDialog();
        idle();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(hall.isFinishing());
    }
}
