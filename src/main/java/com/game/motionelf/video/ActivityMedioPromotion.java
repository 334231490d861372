/*
 * Shows a promotion screen with a video surface and a grid of six game tiles in three rows of two,
 * filled with the video list from the app data store. Clicking a tile queues its video to play
 * after a short delay, and the menu key opens the tile's game detail in the main activity. The
 * back key, the up key on tiles 0 and 1 and the left key on tiles 0, 2 and 4 return to the main
 * activity and close this screen. Helper listener, handler and task classes in this package read
 * and write its package-private fields, so those fields are shared state.
 */
package com.game.motionelf.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.flydigi.common.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.adapter.GameAdapter;
import com.game.motionelf.activity.ActivitySelterel;
import com.game.motionelf.model.GameItem;
import com.game.motionelf.data.AppStore;
import com.game.motionelf.stats.EventReporter;
import com.selterel.config.GlobalConfig;

import io.vov.vitamio.LibsChecker;

import java.util.ArrayList;

public class ActivityMedioPromotion extends Activity {

	/**
	 * Created in initViews and released and nulled in onDestroy; PromotionPlayTask uses it
	 * directly.
	 */
	MediaPlayerHelper player = null;	
	
	TVItemContainer gameItem0 = null;
	TVItemContainer gameItem1 = null;
	TVItemContainer gameItem2 = null;
	private TVItemContainer gameItem3 = null;
	TVItemContainer gameItem4 = null;
	private TVItemContainer gameItem5 = null;
	
	private SurfaceView surfaceView = null;
	private SeekBar progressBar = null;
	private View loadingLayout = null;
	private ImageView loadingIcon = null;
	private ProgressBar loadingProgress = null;
	
	
	/**
	 * Holds -1 until a tile is clicked. PromotionItemClickListener compares against it, so
	 * clicking the tile that is already selected does not restart its video.
	 */
	int selectedGameId = -1;
	private SeekBar.OnSeekBarChangeListener seekListener = new PromotionSeekBarListener(this);
	private View.OnClickListener clickListener = new PromotionItemClickListener(this);
	/**
	 * Runs playRunnable after a delay; schedulePlay removes any pending run first.
	 */
	Handler handler = new Handler();
	public Runnable playRunnable = new PromotionPlayTask(this);
	/**
	 * Written by schedulePlay and read by PromotionPlayTask when it runs, so the newest selection
	 * is the one that plays.
	 */
	public String url = "";

	private View.OnKeyListener keyListener = new PromotionKeyListener(this);
	private GameAdapter adapter;
	/**
	 * Both handlers are created on the main thread along with the activity, so their messages run
	 * on its looper after the current event has been handled.
	 */
	public Handler finishHandler = new PromotionFinishHandler(this);
	public Handler detailHandler = new PromotionSelectHandler(this);
	/**
	 * Set before the screen closes. It stops PromotionPlayTask from starting playback and tells
	 * onPause that the main activity has already been started.
	 */
	boolean finishing = false;

	/**
	 * Runs at the end of initViews, after the six containers have been found, so no null entry is
	 * bound.
	 */
	private void setupAdapter() {
		adapter = new GameAdapter();
		ArrayList containers = new ArrayList();
		containers.add(gameItem0);
		containers.add(gameItem1);
		containers.add(gameItem2);
		containers.add(gameItem3);
		containers.add(gameItem4);
		containers.add(gameItem5);
		adapter.bindContainers(containers);
	}
	
	/**
	 * The adapter is null until initViews runs; before then, nothing is shown and focus is not
	 * requested.
	 */
	private void refreshList() {
		ArrayList items = AppStore.getInstance().getGameLists().getVideos();
		if (adapter != null) {
			adapter.setItems(items);
			scheduleFocus();
		}
		
	}
	
	public void onDataReady() {
		refreshList();
	}
	
	/**
	 * A null item is ignored. Each call restarts the 500 ms delay: clicks at 0 ms and 300 ms play
	 * only the second video, starting at 800 ms.
	 */
	public void schedulePlay(GameItem item) {
		if (item != null) {
			url = item.getUrl();
			handler.removeCallbacks(playRunnable);
			handler.postDelayed(playRunnable, 500);
		}
	}
	
	/**
	 * Focus on tile 0 is requested 50 ms later, after the current call has returned.
	 */
	public void scheduleFocus() {
		new Handler().postDelayed(new PromotionStartTask(this), 50);
	}
	
	/**
	 * Only items with a non-negative id are opened. The main activity is started and refreshed
	 * first. Then the finish message and the game message are sent; both wait for the current key
	 * event to finish, and the finish message is handled first.
	 */
	public void openGameDetail(GameItem item) {
		int gameId = item.getId();
		if (gameId >= 0) {
			Message message = new Message();
			message.obj = item;
			returnToMain();
			ActivitySelterel.getInstance().refreshMainPage();
			finishHandler.sendEmptyMessage(0);
			detailHandler.sendMessage(message);
		}
	}

	/**
	 * Must run after setContentView, because every view is looked up in the current layout.
	 */
	public void initViews() {
		surfaceView = (SurfaceView) findViewById(R.id.surfaceview_video);
		progressBar = (SeekBar) findViewById(R.id.skbProgress);
		progressBar.setOnSeekBarChangeListener(seekListener);		
		
		player = new MediaPlayerHelper(this);
		player.setup(surfaceView, progressBar);
		
		loadingLayout = findViewById(R.id.layout_loading);
		loadingIcon = (ImageView) findViewById(R.id.iv_loading);
		loadingProgress = (ProgressBar) findViewById(R.id.pb_loading);
		
		
		gameItem0 = (TVItemContainer) findViewById(R.id.icon_game_line3_0);
		gameItem1 = (TVItemContainer) findViewById(R.id.icon_game_line3_1);
		gameItem2 = (TVItemContainer) findViewById(R.id.icon_game_line3_2);
		gameItem3 = (TVItemContainer) findViewById(R.id.icon_game_line3_3);
		gameItem4 = (TVItemContainer) findViewById(R.id.icon_game_line3_4);
		gameItem5 = (TVItemContainer) findViewById(R.id.icon_game_line3_5);
		
		gameItem0.setOnClickListener(clickListener);
		gameItem1.setOnClickListener(clickListener);
		gameItem2.setOnClickListener(clickListener);
		gameItem3.setOnClickListener(clickListener);
		gameItem4.setOnClickListener(clickListener);
		gameItem5.setOnClickListener(clickListener);
		
	
		// Up and down move between rows: tile n goes up to tile n-2 and down to tile n+2.
		gameItem2.setNextFocusUpId(gameItem0.getId());
		gameItem3.setNextFocusUpId(gameItem1.getId());
		gameItem4.setNextFocusUpId(gameItem2.getId());
		gameItem5.setNextFocusUpId(gameItem3.getId());

		gameItem0.setNextFocusDownId(gameItem2.getId());
		gameItem1.setNextFocusDownId(gameItem3.getId());
		gameItem2.setNextFocusDownId(gameItem4.getId());
		gameItem3.setNextFocusDownId(gameItem5.getId());

		// Within a row, left goes from tile 0 to 1, 2 to 3 and 4 to 5, and right goes back.
		gameItem0.setNextFocusLeftId(gameItem1.getId());
		gameItem2.setNextFocusLeftId(gameItem3.getId());
		gameItem4.setNextFocusLeftId(gameItem5.getId());
		
		gameItem1.setNextFocusRightId(gameItem0.getId());
		gameItem3.setNextFocusRightId(gameItem2.getId());
		gameItem5.setNextFocusRightId(gameItem4.getId());
		
		gameItem0.setOnKeyListener(keyListener);
		gameItem1.setOnKeyListener(keyListener);
		gameItem2.setOnKeyListener(keyListener);
		gameItem3.setOnKeyListener(keyListener);
		gameItem4.setOnKeyListener(keyListener);
		gameItem5.setOnKeyListener(keyListener);
		
		setupAdapter();
	}	
	
	/**
	 * Sends the game id to the main activity's handler in a Bundle under the key gameid, with what
	 * set to 2. It then records a promotion event for the game.
	 */
	public void sendGameMessage(GameItem item) {
		Message message = new Message();
		Bundle data = new Bundle();
		data.putInt("gameid", item.getId());
		message.what = 2;
		message.obj = data;
		ActivitySelterel.getInstance().mainHandler.sendMessage(message);
		EventReporter.getInstance().recordEvent(item.getId(), item.getName(), "promotion");
	}
	
	/**
	 * Called by PromotionPlayTask when playback starts; PromotionSeekBarListener hides the view
	 * once progress rises above 0.
	 */
	public void showLoadingStart() {
		loadingLayout.setVisibility(View.VISIBLE);
		loadingIcon.setBackgroundResource(R.drawable.media_loading_start);
		loadingProgress.setVisibility(View.VISIBLE);
	}
	
	public void hideLoading() {
		loadingLayout.setVisibility(View.GONE);
	}
	
	
	/**
	 * Shown when progress reaches 100; the spinner is hidden at that point.
	 */
	public void showLoadingEnd() {
		loadingLayout.setVisibility(View.VISIBLE);
		loadingIcon.setBackgroundResource(R.drawable.media_loading_end);
		loadingProgress.setVisibility(View.GONE);
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK starts the main activity without closing this one; callers close it
	 * separately.
	 */
	public void returnToMain() {
		Intent intent = new Intent(this, ActivitySelterel.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		
	}

	/**
	 * Sets finishing before finish, so a pending play task or a later onPause sees it.
	 */
	public void finishActivity() {
		finishing = true;
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the Vitamio libraries are not ready, no layout or views are set up and player stays
		// null, which onDestroy allows for.
		if (!LibsChecker.checkVitamioLibs(this)) {
			if (GlobalConfig.debugLogEnabled) {
				Log.e("ActivityMedioPromotion", "init vitamio libs");
			}
		} else {
			setContentView(R.layout.activity_main_promotion_page2);
			initViews();
			onDataReady();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (player!= null) {
			player.release();
			player = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue = false;
		// The back key closes the screen through finishHandler. The menu key is consumed here
		// without any action, because tiles handle it in PromotionKeyListener, whose listener sees
		// the key before this method does.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnToMain();
			ActivitySelterel.getInstance().refreshMainPage();
			finishHandler.sendEmptyMessage(0);
			returnValue = true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			returnValue = true;
		} else {
			returnValue = super.onKeyDown(keyCode, event);
		}
		
		return returnValue;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Back, opening a game's detail and the edge keys have already returned to the hall and set finishing.
		if (!finishing) {
			returnToMain();
			ActivitySelterel.getInstance().refreshMainPage();
		}
		// The screen finishes every time it leaves the foreground, so it is never resumed.
		finishActivity();
	}
}
