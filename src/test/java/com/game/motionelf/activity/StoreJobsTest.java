/*
 * Robolectric tests of the hall's data path against a StoreServer. They cover the default
 * catalogue on a start without the driver package, the user post followed by the four sync
 * requests once the driver is installed, the reply code when the server is gone, reload from saved
 * data on the next start, and the JSON each list request sends. setUp clears static state that
 * would carry over between tests: the promotion page singletons, the five ActivityState flags, the
 * UserInfo singleton and AppStore. Replies are caught by handing a ReplyProbe to the hall's
 * fragmentHandler.
 */
package com.game.motionelf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.motionelf.Launch;
import com.game.motionelf.data.AppStore;
import com.game.motionelf.fragment.FragmentMainPromotionUp;
import com.game.motionelf.fragment.PromotionDownFragment;
import com.game.motionelf.fragment.PromotionFragment;
import com.game.motionelf.host.StoreServer;
import com.game.motionelf.model.GameItem;
import com.game.motionelf.model.GameListPage;
import com.game.motionelf.model.GameListParams;
import com.game.motionelf.model.ResponseMessage;
import com.game.motionelf.user.UserInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * H1 (start on default data) and H2 (server sync) through the hall's own start, on the store
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {
    /**
     * A new server for each test, stopped in tearDown after the hall is finished.
     */
    private StoreServer store;
    private ActivitySelterel hall;
    /**
     * Filled by ReplyProbe on the main looper; read after Launch.run has let the replies arrive.
     */
    private final List<ResponseMessage> received = new ArrayList<ResponseMessage>();

    @Before
    public void setUp() throws Exception {
        // each test starts the hall as a fresh process would: the promotion pages are singletons
        Class<?>[] singletons = { PromotionFragment.class, FragmentMainPromotionUp.class,
                PromotionDownFragment.class };
        for (Class<?> page : singletons) {
            // Reflection clears each page's static instance field, so the next hall builds new
            // pages.
            Field instance = page.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // synced() treats the value 2 in all five flags as a finished sync, so they start at 0.
        ActivityState.userInfoState = 0;
        ActivityState.allGamesState = 0;
        ActivityState.recommendState = 0;
        ActivityState.categoryState = 0;
        ActivityState.tvCategoryState = 0;
        UserInfo.getInstance().setUserId(0);
        UserInfo.getInstance().setEnabled(false);
        // Releases the loaded lists so the next start reads default or saved data again.
        AppStore.getInstance().release();
        store = StoreServer.start();
    }

    @After
    public void tearDown() {
        // The hall is finished before the server stops.
        finish();
        store.stop();
    }

    @Test
    public void h1_startsWithoutCacheOnDefaultDataAndNoSyncWithoutDriver() {
        hall = Launch.hall();
        // A 2 s run; without the driver package the hall must still send no post_userinfo.
        Launch.run(2000);
        assertEquals("[Block Drop, Night Runner, Hoop Stars, Gem Link]",
                names(AppStore.getInstance().getGameLists().getTopGames()));
        // The default data holds 12 games, and setting 1 stays empty because nothing was synced.
        assertEquals(12, AppStore.getInstance().getAllGames().size());
        assertEquals("", hall.settingsStore.getSetting(1));
        assertFalse(actions().contains("post_userinfo"));
    }

    @Test
    public void h2_syncPostsUserThenAsksSavesRoutesAndReloadsOnNextStart() {
        Launch.driverInstalled();
        hall = Launch.hall();
        // Polls up to 100 times at 100 ms each, about 10 s, until all five flags read 2.
        for (int i = 0; i < 100 && !synced(); i++) {
            Launch.run(100);
        }
        assertTrue(synced());
        // Extra time after the flags so replies can reach the pages and the saved settings.
        Launch.run(300);
        List<StoreServer.Request> requests = store.requests();
        // An index in actions() is the same index in requests(), since both are built from
        // store.requests() in order.
        int post = actions().indexOf("post_userinfo");
        assertTrue(requests.get(post).data.has("mac"));
        int userId = UserInfo.getInstance().getUserId();
        String[] sync = { "get_all_games", "get_re_games", "get_category_info", "get_category_tvgames" };
        // Each sync action must come after the post and carry the userid that the post produced.
        for (String action : sync) {
            boolean after = false;
            for (int i = post + 1; i < requests.size(); i++) {
                after |= requests.get(i).action.equals(action)
                        && requests.get(i).data.optInt("userid") == userId;
            }
            assertTrue(action, after);
        }
        // get_re_games reached the promotion page that waits for it
        assertTrue(screenTexts().contains("Iron Fist"));
        assertTrue(hall.settingsStore.getSetting(1).contains("Iron Fist"));
        assertTrue(hall.getSharedPreferences("GameList", 0).getString("AllGame", "").contains("apk"));

        listenForReplies();
        // With the server stopped, a get_top_list request must come back to the probe with code 2.
        store.stop();
        hall.requestData("get_top_list", null);
        Launch.run(1500);
        assertEquals(2, received.get(received.size() - 1).getCode());

        // Finishes this hall and starts another; the top games now come from the saved sync, not
        // the defaults.
        finish();
        hall = Launch.hall();
        assertEquals("[Sky Racer, Dragon Blade, Turbo Kart, Iron Fist]",
                names(AppStore.getInstance().getGameLists().getTopGames()));
    }

    @Test
    public void listRequestsCarryTheirPagingAndFilters() {
        hall = Launch.hall();
        // A nonzero user id is set, but lastData drops userid, so the expected JSON leaves it out.
        UserInfo.getInstance().setUserId(1001);
        listenForReplies();
        // params takes category, filter, sort, page and size; category becomes catid, and page and
        // size become page and pagesize.
        hall.requestData("get_game_list", params(2, 1, 1, 2, 1));
        hall.requestData("get_tvgames_list", params(4, 0, 0, 1, 10));
        hall.requestData("get_collection_info", params(2, 0, 0, 2, 3));
        Launch.run(1500);
        assertEquals("{\"catid\":2,\"handwayreq\":1,\"listtype\":1,\"page\":2,\"pagesize\":1}",
                lastData("get_game_list"));
        assertEquals("{\"catid\":4,\"handwayreq\":0,\"listtype\":0,\"page\":1,\"pagesize\":10}",
                lastData("get_tvgames_list"));
        // The collection request sends only ctid, page and pagesize.
        assertEquals("{\"ctid\":2,\"page\":2,\"pagesize\":3}", lastData("get_collection_info"));
        GameListPage page = null;
        // If several collection replies arrive, the last one is kept and its data is cast to
        // GameListPage.
        for (ResponseMessage reply : received) {
            if (reply.getAction().equals("get_collection_info")) {
                page = (GameListPage) reply.getData();
            }
        }
        assertEquals(2, page.page);
        assertEquals("Word Maze", page.games.get(0).getGameName());
    }

    private static GameListParams params(int category, int filter, int sort, int page, int size) {
        GameListParams params = new GameListParams();
        params.category = category;
        params.filter = filter;
        params.sort = sort;
        params.page = page;
        params.pageSize = size;
        return params;
    }

    /** The replies handed to the registered page handler (what 10), through FragmentHandler. */
    private void listenForReplies() {
        // Message 1 carries the probe for the hall to register; the 100 ms run lets it register
        // before any request is made.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = new ReplyProbe(received);
        hall.fragmentHandler.sendMessage(msg);
        Launch.run(100);
    }

    private static class ReplyProbe extends Handler {
        final List<ResponseMessage> received;

        ReplyProbe(List<ResponseMessage> received) {
            this.received = received;
        }

        @Override
        public void handleMessage(Message msg) {
            // Other what codes are ignored, so only replies are recorded.
            if (msg.what == 10) {
                received.add((ResponseMessage) msg.obj);
            }
        }
    }

    private String lastData(String action) {
        String data = null;
        // The last request with the action wins.
        for (StoreServer.Request request : store.requests()) {
            if (request.action.equals(action)) {
                // Removes userid from the recorded request's JSON in place, so later reads of that
                // request lack it too.
                request.data.remove("userid");
                data = request.data.toString();
            }
        }
        return data;
    }

    private boolean synced() {
        return ActivityState.userInfoState == 2 && ActivityState.allGamesState == 2
                && ActivityState.recommendState == 2 && ActivityState.categoryState == 2
                && ActivityState.tvCategoryState == 2;
    }

    private List<String> actions() {
        List<String> actions = new ArrayList<String>();
        for (StoreServer.Request request : store.requests()) {
            actions.add(request.action);
        }
        return actions;
    }

    private static String names(ArrayList<GameItem> items) {
        List<String> names = new ArrayList<String>();
        for (GameItem item : items) {
            names.add(item.getName());
        }
        return names.toString();
    }

    private List<String> screenTexts() {
        List<String> texts = new ArrayList<String>();
        collect(hall.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Walks the whole tree but keeps only shown TextViews, so hidden pages add nothing.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** finish() stops the hall's timers and worker. */
    private void finish() {
        // Finishes only while this hall is still the one getInstance returns.
        if (hall != null && ActivitySelterel.getInstance() == hall) {
            hall.finish();
        }
        hall = null;
    }
}
