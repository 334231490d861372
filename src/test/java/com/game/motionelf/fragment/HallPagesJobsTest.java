/*
 * Drives the hall's pages under Robolectric against a local StoreServer, checking what each page
 * shows and which store actions it asks for. Each test starts a fresh server, marks the driver
 * installed, opens the hall and lets it run before acting, and the server is stopped afterwards.
 * The helpers find the visible page by its index in ActivitySelterel.fragments, read a tile's game
 * name, pick the latest request for an action, press BACK, and click then let time run. The casts
 * show which indices hold which pages: 0 main, 1 manager, 2 detail, 5 classification, 6 search and
 * 7 single collection.
 */
package com.game.motionelf.fragment;

import static com.game.motionelf.Launch.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.game.motionelf.Launch;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivitySelterel;
import com.game.motionelf.adapter.ClassificationItemTag;
import com.game.motionelf.data.AppStore;
import com.game.motionelf.host.StoreServer;
import com.game.motionelf.model.GameClass;
import com.game.motionelf.model.GameInfo;
import com.game.motionelf.model.GameItem;
import com.game.motionelf.model.GameListPage;
import com.game.motionelf.model.ResponseMessage;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * H3 main page, H4 classification, H5 detail, H6 top list / collections / search, run from the
 * hall's start against the store server.
 */
@RunWith(RobolectricTestRunner.class)
public class HallPagesJobsTest {

    /**
     * Created fresh in start() and stopped in stop(), so no test sees another test's recorded
     * requests.
     */
    private StoreServer server;
    private ActivitySelterel hall;

    @Before
    public void start() {
        // Started before the hall is built, so requests the hall makes while starting are
        // recorded; h3 checks get_re_games among them.
        server = StoreServer.start();
        Launch.driverInstalled();
        hall = Launch.hall();
        // Gives the hall 2500 ms of run time before a test reads AppStore or the page views.
        Launch.run(2500);
    }

    @After
    public void stop() {
        server.stop();
    }

    // a view of the page shown
    private static View onPage(int id) {
        // Depends on shown(); if every page is hidden, the index -1 makes the array access fail.
        return ActivitySelterel.fragments[shown()].getView().findViewById(id);
    }

    private static String name(View tile) {
        return ((TextView) tile.findViewById(R.id.tv_game_name)).getText().toString();
    }

    /**
     * Returns the first fragment that is not hidden, so it relies on one page being visible at a
     * time; -1 when all are hidden.
     */
    private static int shown() {
        for (int i = 0; i < ActivitySelterel.fragments.length; i++) {
            if (!ActivitySelterel.fragments[i].isHidden()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Keeps overwriting the match, so the latest request with this action wins; null when there
     * was none.
     */
    private StoreServer.Request last(String action) {
        StoreServer.Request found = null;
        for (StoreServer.Request request : server.requests()) {
            if (request.action.equals(action)) {
                found = request;
            }
        }
        return found;
    }

    private void back() {
        // Sends only the ACTION_DOWN event, then idles the main looper so work posted by the key
        // handler runs before the caller asserts.
        hall.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        view.performClick();
        Launch.run(800);
    }

    private static void clickItem(AdapterView grid, int position) {
        // Passes no child view and uses the position as the row id.
        grid.performItemClick(null, position, position);
        Launch.run(800);
    }

    @Test
    public void h3_promotionRowSideButtonRightMenuAndBack() throws Exception {
        FragmentMainPromotionUp up = FragmentMainPromotionUp.getInstance();
        ArrayList<GameItem> top = AppStore.getInstance().getGameLists().getTopGames();
        assertTrue(last("get_re_games") != null);
        assertEquals("Sky Racer", top.get(0).getName());
        View[] row = {up.gameLine1First, up.gameLine1Second, up.gameLine1Third, up.gameLine1Fourth};
        for (int i = 0; i < row.length; i++) {
            assertEquals(top.get(i).getName(), name(row[i]));
        }

        // The "all" button leads to index 5, the classification page, and one BACK returns to the
        // main page.
        click(up.allButton);
        assertEquals(5, shown());
        back();
        assertEquals(0, shown());

        click(find(R.id.btn_main_manager));
        click(find(R.id.ll_popu_um));
        assertEquals(1, shown());
        // The manager menu entry opens the manager page with its current section at 3.
        assertEquals(3, ((FragmentGameManager) ActivitySelterel.fragments[1]).current);
        back();

        FragmentMainPage page = (FragmentMainPage) ActivitySelterel.fragments[0];
        assertEquals(0, shown());
        back();
        // On the main page, BACK steps back in order: first the focus level drops to 1, then the
        // tab goes back to 0, and only the third press shows the exit dialog.
        assertEquals(1, page.getFocusLevel());
        back();
        assertEquals(0, page.getCurrentTab());
        // No dialog before the third BACK, so the dialog comes from that press alone.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        back();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void h3_myGamesShowsTheInstalledCatalogueGames() {
        FragmentMainPage page = (FragmentMainPage) ActivitySelterel.fragments[0];
        GameListFragment games = (GameListFragment) page.pages.get(0);
        page.showFirstTab();
        Launch.run(500);
        // With no catalogue game installed yet, the empty-list layout is present.
        assertTrue(find(R.id.layout_game_empty) != null);

        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.turbokart";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // Installs the package through the shadow PackageManager; after reloadData the list holds
        // exactly one entry, Turbo Kart.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        games.reloadData();
        Launch.run(300);
        assertEquals(1, games.gameList.getCount());
        assertEquals("Turbo Kart", name(games.gameList.getChildAt(0)));
    }

    @Test
    public void h4_categoryMenuAndPaging() throws Exception {
        click(FragmentMainPromotionUp.getInstance().allButton);
        FragmentGameClassification page = (FragmentGameClassification) ActivitySelterel.fragments[5];
        ArrayList<GameClass> classes = AppStore.getInstance().getPrimaryClasses();
        assertEquals(classes.get(0).getName(), page.tabTitle.getText().toString());
        assertEquals(10, page.itemCount);
        // The first category has 10 items on its first page and 2 pages in all.
        assertEquals(2, page.pageCount);

        // RIGHT on the last column asks for page 2
        View tile = page.getPresenter().getTile(4);
        // Tile 4 is the last column, so RIGHT from it moves on to the next page.
        assertTrue(tile.requestFocus());
        hall.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        Launch.run(800);
        // Request pages count from 1 while currentPage counts from 0: asking for page 2 leaves
        // currentPage at 1.
        assertEquals(2, last("get_game_list").data.getInt("page"));
        assertEquals(1, page.currentPage);
        assertEquals(2, page.itemCount);

        // OK on the title opens the menu; a category picked in it by the remote reloads the grid
        // with its page 1; DOWN closes the menu once, into the grid
        assertTrue(page.tabTitle.requestFocus());
        Launch.press(page.tabTitle, KeyEvent.KEYCODE_DPAD_CENTER);
        View gallery = find(R.id.gallery_cycle);
        // Two RIGHT presses move the gallery from category 0 to category 2, the one checked in the
        // request below.
        Launch.press(gallery, KeyEvent.KEYCODE_DPAD_RIGHT);
        Launch.press(gallery, KeyEvent.KEYCODE_DPAD_RIGHT);
        Launch.run(800);
        Launch.press(gallery, KeyEvent.KEYCODE_DPAD_DOWN);
        Launch.run(300);
        assertFalse(page.topMenu.isShowing());
        assertTrue(page.getPresenter().getTile(0).isFocused());
        StoreServer.Request request = last("get_game_list");
        assertEquals(classes.get(2).getId(), request.data.getInt("catid"));
        assertEquals(1, request.data.getInt("page"));
        assertEquals(classes.get(2).getName(), page.tabTitle.getText().toString());
        // Picking a category starts it over: currentPage 0 on screen and page 1 in the request.
        assertEquals(0, page.currentPage);
        assertEquals(3, page.itemCount);
        GameInfo first = ((ClassificationItemTag) page.getPresenter().getTile(0).getTag()).getGameInfo();
        assertEquals(first.getGameName(), name(page.getPresenter().getTile(0)));

        // a reply for another page than the one shown is dropped
        page.setData(new ResponseMessage(0, "get_game_list", "", true,
                new GameListPage(new JSONObject("{\"page\": 5}"))));
        Launch.run(100);
        // The count stays at 3 because the page-5 reply does not match the page shown.
        assertEquals(3, page.itemCount);
    }

    @Test
    public void h5_itemOpensItsDetailAndDescription() throws Exception {
        // The first tile of the top row opens the detail page (index 2) for game id 1, Sky Racer.
        click(FragmentMainPromotionUp.getInstance().gameLine1First);
        assertEquals(2, shown());
        FragmentGameDetail detail = (FragmentGameDetail) ActivitySelterel.fragments[2];
        assertEquals(1, detail.gameId);
        assertEquals(1, last("get_game_detail").data.getInt("id"));
        assertEquals("Sky Racer", ((TextView) find(R.id.tv_detail_name)).getText().toString());

        click(detail.descButton);
        assertEquals(detail.gameInfo.getDescription(),
                ((TextView) find(R.id.tv_detail_popup_desc)).getText().toString());
        // The popup shows the publisher's name after a fixed label.
        assertEquals("发行商：North Studio",
                ((TextView) find(R.id.tv_detail_popup_publisher)).getText().toString());
    }

    @Test
    public void h6_topCollectionsSingleCollectionSearch() throws Exception {
        FragmentMainPromotionUp up = FragmentMainPromotionUp.getInstance();
        // The first button of the second row opens index 3, a grid of 10 GameInfo entries led by
        // Sky Racer.
        click(up.gameLine2First);
        assertEquals(3, shown());
        AdapterView grid = (AdapterView) onPage(R.id.gv_grid);
        assertEquals(10, grid.getCount());
        assertEquals("Sky Racer", ((GameInfo) grid.getItemAtPosition(0)).getGameName());
        back();

        // The second button opens index 4, a grid of GameItem collections; its item 0 opens the
        // single collection page at index 7.
        click(up.gameLine2Second);
        assertEquals(4, shown());
        grid = (AdapterView) onPage(R.id.gv_grid);
        assertEquals("Racing Picks", ((GameItem) grid.getItemAtPosition(0)).getName());
        clickItem(grid, 0);
        assertEquals(7, shown());
        FragmentGameSingleCollection single = (FragmentGameSingleCollection) ActivitySelterel.fragments[7];
        grid = (AdapterView) single.getViewPager().getChildAt(0);
        assertEquals(3, grid.getCount());
        // Read before the click so the detail page can be checked for that same game.
        int id = ((GameInfo) grid.getItemAtPosition(1)).getGameId();
        clickItem(grid, 1);
        assertEquals(2, shown());
        assertEquals(id, ((FragmentGameDetail) ActivitySelterel.fragments[2]).gameId);
        // Three BACKs unwind the detail, single collection and collections pages before the search
        // button is used.
        back();
        back();
        back();

        click(up.searchButton);
        assertEquals(6, shown());
        // Opening search requests the hot list, which fills the grid with 6 entries.
        assertTrue(last("get_hot_search") != null);
        assertEquals(6, ((AdapterView) onPage(R.id.gv_grid)).getCount());
        FragmentGameSearch search = (FragmentGameSearch) ActivitySelterel.fragments[6];
        // The keyword "kart" returns one result, Turbo Kart.
        search.keywordView.setText("kart");
        click(find(R.id.btn_search));
        grid = (AdapterView) onPage(R.id.gv_grid);
        assertEquals(1, grid.getCount());
        assertEquals("Turbo Kart", ((GameInfo) grid.getItemAtPosition(0)).getGameName());
    }
}
