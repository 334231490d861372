/*
 * Shows no screen. It starts the floating service if none is running and otherwise resets the
 * debug settings, then handles a TestMode extra and finishes at once. The send methods build fixed
 * test packets for the touch controller.
 */
package com.android.selterel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;

public class FlydigiAppActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(FloatingWindow.instance == null) {
			startService(new Intent(this, FloatingWindow.class));
        } else {
			DebugConfig.reset();
		}
        // Handled before finish, so a TestMode extra on the launching intent still runs.
        handleTestIntent(getIntent());
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
    
    public void handleTestIntent(Intent intent) {
    	String data = intent.getStringExtra("TestMode");
    	// A missing or empty TestMode extra does nothing, and unknown values are ignored.
    	if(data == null || data.equals("")) {
    		return;
    	}
    	if(DebugConfig.debugLog) {
			Log.i("getExtraData", data);
    	}
    	if(data.equals("Motion")) {
    		// Motion and Touch run their test on a new thread, leaving onCreate free to finish.
    		Thread t = new Thread(new UniformTouchRunnable(this));
    		t.start();
    	}
    	else if(data.equals("Touch")) {
			Thread t = new Thread(new SingleTouchRunnable(this));
			t.start();
    	}
    	else if(data.equals("SelfDefine")) {
        	// Needs the running service. While it is still starting, the request is dropped.
        	if(FloatingWindow.instance != null) {
        		FloatingWindow.instance.resetHelper();
        	}
        }
    }
    
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.handleTestIntent(intent);
        if(DebugConfig.debugLog) {
        	Log.i(FlydigiAppActivity.class.getSimpleName(), "onNewIntent");
        }
    }
    
    public void clearTouchData() {
		if(FloatingWindow.touchController != null) {
			// Each packet is packetLength bytes, with unset bytes left at 0; the eight-byte
			// packets below need a packetLength of at least 8.
			byte data[] = new byte[DebugConfig.packetLength];
			data[0] = -112;
			FloatingWindow.touchController.send(data);
			Log.i("clearTouchData", "");
		}
    }
    
    /**
     * value is repeated in bytes 1 to 3.
     */
    public void sendUniformTouch(byte value) {
    	byte data[];
    	if(FloatingWindow.touchController != null) {
    		data = new byte[DebugConfig.packetLength];
    		data[0] = 51;
    		data[1] = value;
    		data[2] = value;
    		data[3] = value;
    		data[4] = 0;
    		data[5] = 0;
    		data[6] = 0;
    		data[7] = 0;
    		FloatingWindow.touchController.send(data);
    	}
    }
    
    public void generateSingleTouch(byte x, byte y) {
		if(FloatingWindow.touchController != null) {
			byte data[] = new byte[DebugConfig.packetLength];
    		data[0] = -79;
    		data[1] = x;
    		data[2] = y;
    		data[3] = 0;
    		data[4] = 0;
    		data[5] = 0;
    		data[6] = 4;
    		data[7] = 0;
    		FloatingWindow.touchController.send(data);
			Log.i("generateTouchData", "KEY_CONFIG_TYPE_SINGLETOUCH:" + x + "," + y);
		}
    }
}
