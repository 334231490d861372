/*
 * Plays the video screens under Robolectric, whose ShadowMediaPlayer knows a clip only once its
 * URL is registered and moves on as the main looper's clock is advanced. The first test builds
 * ActivityVideoPlayer with a "url" extra and checks play, pause, resume and progress. The second
 * starts the store server and the hall, turns the hall's vertical pager to item 1, and builds
 * ActivityMedioPromotion from the intent the hall started. It then checks the six tiles, plays one
 * clip, and checks that BACK returns to the hall on page 0.
 */
package com.game.motionelf.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.game.motionelf.Launch;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivitySelterel;
import com.game.motionelf.data.AppStore;
import com.game.motionelf.host.StoreServer;
import com.game.motionelf.model.GameItem;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * H12: the demo player and the video promotion page.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensVideoJobsTest {

    private static void media(String url) {
        // Registers the URL as a 2000 ms clip with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    private static void idle(long ms) {
        // Advances the paused main looper's clock, which also moves the shadow player's playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void h12_playerPlaysTogglesAndEndsAtHundredPercent() {
        // Serves only as the key registered in media().
        String url = "http://bcs.duapp.com/selterel/video/m3_show.mp4";
        media(url);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityVideoPlayer.class).putExtra("url", url);
        ActivityController<ActivityVideoPlayer> controller = Robolectric.buildActivity(ActivityVideoPlayer.class, intent).setup();
        ActivityVideoPlayer screen = controller.get();
        idle(200);
        assertTrue(screen.player.isPlaying());
        View button = screen.findViewById(R.id.btnPlayUrl);
        button.performClick();
        assertFalse(screen.player.isPlaying());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_hint_btn).getVisibility());
        button.performClick();
        assertTrue(screen.player.isPlaying());
        // leaving the screen briefly pauses the video, and coming back plays on
        controller.pause();
        assertFalse(screen.player.isPlaying());
        controller.resume();
        assertTrue(screen.player.isPlaying());
        // 1000 ms into a 2000 ms clip, so the progress bar is partway, strictly between 0 and 100.
        idle(1000);
        int half = ((SeekBar) screen.findViewById(R.id.skbProgress)).getProgress();
        assertTrue("progress " + half, half > 0 && half < 100);
        // After 1500 ms more, the clip's 2000 ms have passed and the progress bar reads 100.
        idle(1500);
        assertEquals(100, ((SeekBar) screen.findViewById(R.id.skbProgress)).getProgress());
    }

    @Test
    public void h12_promotionPageShowsSixGamesPlaysOneAndReturnsToTheHallOnPageZero() {
        StoreServer server = StoreServer.start();
        try {
            Launch.driverInstalled();
            ActivitySelterel hall = Launch.hall();
            Launch.run(3000);
            ViewPager pager = (ViewPager) hall.findViewById(R.id.vp_promotion_VerticalViewPager);
            pager.setCurrentItem(1);
            idle(100);
            Intent opened;
            // Skips any activities the hall started before the promotion page.
            do {
                opened = shadowOf(hall).getNextStartedActivity();
            } while (!opened.getComponent().getClassName().equals(ActivityMedioPromotion.class.getName()));
            ArrayList<GameItem> games = AppStore.getInstance().getGameLists().getVideos();
            // Each promotion video is registered before the page is built so that any of them can
            // be played.
            for (GameItem game : games) {
                media(game.getUrl());
            }
            ActivityMedioPromotion page = Robolectric.buildActivity(ActivityMedioPromotion.class, opened).setup().get();
            int[] tiles = { R.id.icon_game_line3_0, R.id.icon_game_line3_1, R.id.icon_game_line3_2,
                    R.id.icon_game_line3_3, R.id.icon_game_line3_4, R.id.icon_game_line3_5 };
            for (int i = 0; i < tiles.length; i++) {
                TextView name = (TextView) page.findViewById(tiles[i]).findViewById(R.id.tv_game_name);
                assertEquals(games.get(i).getName(), name.getText().toString());
            }
            page.findViewById(tiles[2]).performClick();
            idle(600);
            // Clicking tile 2 makes the page play that game's URL.
            assertEquals(games.get(2).getUrl(), page.url);
            assertTrue(page.player.isPlaying());

            page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            idle(100);
            // BACK starts the hall, turns its pager back to item 0 and finishes the promotion
            // page.
            assertEquals(ActivitySelterel.class.getName(),
                    shadowOf(page).getNextStartedActivity().getComponent().getClassName());
            assertEquals(0, pager.getCurrentItem());
            assertTrue(page.isFinishing());
        } finally {
            // This test starts its own server, so it is stopped here even when an assertion fails.
            server.stop();
        }
    }
}
