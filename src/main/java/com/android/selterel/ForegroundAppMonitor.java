/*
 * Polls the foreground package once a second until DebugConfig.stopThreads is set. On each change
 * it logs the app as a game or an app with a mode code. It sends analytics events for games and
 * for every change of foreground app.
 */
package com.android.selterel;

import android.os.Build;
import android.util.Log;

import com.android.selterel.common.AppUtils;
import com.android.selterel.common.EventLogger;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.HashMap;

class ForegroundAppMonitor extends Thread {
	final FloatingWindow window;
	
	ForegroundAppMonitor(FloatingWindow window) {
		super();
		this.window = window;
	}
	
	@Override
	public void run() {
		while(!DebugConfig.stopThreads) {
			try {
				Thread.sleep(1000);
			} catch(InterruptedException ex) {
				Log.e("FloatingWidow_ThreadSleepError",ex.toString());
			}
			
			String foreground = DebugConfig.getForegroundPackage(window);
			if(!foreground.equals(window.lastLoggedPackage))
			{
			    if(foreground == null)
			    {
			        continue;
			    }
			    // Mode is -1 with no device id above 0. Otherwise each enabled mode adds a decimal
			    // digit: sensor 1, touch 10, mouse 100, keyboard 1000. Example: touch and keyboard
			    // give 1010.
			    int mode = -1;
			    if(DeviceState.deviceId > 0)
			    {
			        mode = 0;
			        if(DeviceState.sensorMode)
			        {
			            mode++;
			        }
			        if(DeviceState.touchMode)
			        {
			            mode += 10;
			        }
			        if(DeviceState.mouseMode)
			        {
			        	mode += 100;
			        }
			        if(DeviceState.keyboardMode)
			        {
			            mode += 1000;
			        }
			    }
			    if(GameConfigs.isGame(foreground)) {
			    	HashMap<String, String> map = new HashMap<String, String>();
			    	map.put("name", foreground);
			    	// Game events carry the package, the product, model and brand joined by %, and
			    	// the current hour.
			    	map.put("box", Build.PRODUCT + "%" + Build.MODEL + "%" + Build.BRAND);
			    	map.put("time", String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)));
			    	MobclickAgent.onEvent(window, "PeriodTimeGame", map);
			    	
			    	String name = AppUtils.getAppName(window, foreground);
			    	EventLogger.getInstance().log("SERVICE_GAME", "" + mode + ":" + name + "[" + foreground + "]");
			    } else {
			    	String name = AppUtils.getAppName(window, foreground);
			    	EventLogger.getInstance().log("SERVICE_APP", "" + mode + ":" + name + "[" + foreground + "]");
			    }
			    window.lastLoggedPackage = foreground;
			}
			// Every foreground change also sends a PeriodTimeAll event with the package.
			if(!(foreground.equals(window.lastAppPackage)))
			{
			    window.lastAppPackage = foreground;
				MobclickAgent.onEvent(window, "PeriodTimeAll", foreground);
			}
		}
	}
}
