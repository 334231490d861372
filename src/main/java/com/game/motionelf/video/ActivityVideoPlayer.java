/*
 * Plays one video full screen in landscape, taking its address from the url intent extra, with a
 * play/pause button and a hint image. The state field tracks playback: 0 before the start or while
 * paused, and 1 while playing. toggleHint flips state and shows the hint only in state 0.
 * VideoStartTask starts playback shortly after onCreate, VideoClickListener toggles it, and
 * onPause and onResume pause and resume it around leaving the screen.
 */
package com.game.motionelf.video;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.selterel.config.GlobalConfig;
import com.game.motionelf.R;

import io.vov.vitamio.LibsChecker;

public class ActivityVideoPlayer extends Activity {
	MediaPlayerHelper player = null;

	private SurfaceView surfaceView;
	Button playButton;
	private ImageView hintButton;
	private SeekBar progressBar;
	public int state = 0;
	public String url = "";
	public ActivityVideoPlayer instance;
	
	public void toggleHint() {
		// State 0 becomes 1 and hides the hint; state 1 becomes 0 and shows it.
		state =(state+1)%2;
		if(state == 0){
			hintButton.setVisibility(View.VISIBLE);
		}else if(state == 1){
			hintButton.setVisibility(View.GONE);
		}
	}
	
	public void exitPlayer() {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the Vitamio libraries are not ready, nothing is set up and player stays null, which
		// onPause, onResume and onDestroy check for.
		if (!LibsChecker.checkVitamioLibs(this)) {
			if (GlobalConfig.debugLogEnabled) {
				Log.e("ActivityVideoPlayer", "init vitamio libs");
			}
		} else {
			instance = this;
			setContentView(R.layout.activity_video);
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			
			surfaceView = (SurfaceView) findViewById(R.id.surfaceview_video);
			playButton = (Button) findViewById(R.id.btnPlayUrl);
			playButton.setOnClickListener(new VideoClickListener(this));
			
			hintButton = (ImageView) findViewById(R.id.iv_hint_btn);
			// Starts invisible; only toggleHint makes it visible, after the first pause.
			hintButton.setVisibility(View.INVISIBLE);
			
			progressBar = (SeekBar) findViewById(R.id.skbProgress);
			player = new MediaPlayerHelper(this);
			player.setup(surfaceView, progressBar);
			Intent intent = getIntent();
			// A missing extra gives null, which VideoStartTask passes to playUrl as it is.
			url = intent.getStringExtra("url");
			// Playback begins 100 ms later, after onCreate has returned.
			new Handler().postDelayed(new VideoStartTask(this) , 100);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (player != null) {
			player.release();
			player = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean returnValue = false;
		// Back finishes the activity, and onDestroy then releases the player.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitPlayer();
			returnValue = true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			returnValue = true;
		} else {
			returnValue = super.onKeyDown(keyCode, event);
		}
		
		return returnValue;
	}
	
	/**
	 * Pauses the video; the player is kept for onResume and released in onDestroy.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (player != null) {
			player.pause();
		}
	}

	/**
	 * Plays on where onPause stopped, unless the play button had paused the video.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// State stays 1 across a pause, because onPause does not call toggleHint.
		if (player != null && state == 1) {
			player.play();
		}
	}
}
