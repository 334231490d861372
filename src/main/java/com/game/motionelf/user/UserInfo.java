/*
 * Holds the current user's identity and device details in one process-wide instance and serializes
 * the device part as JSON. loadDeviceInfo fills mac, version and platform from the device. toJson
 * puts mac, ver, device, type and platform into the JSON. The id, token and enabled flag are plain
 * stored values that toJson leaves out.
 */
package com.game.motionelf.user;

import android.content.Context;
import android.util.Log;

import com.flydigi.app.util.DeviceUtil;
import com.game.motionelf.activity.ActivitySelterel;
import com.selterel.config.GlobalConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息类
 * 
 * 获取基本的用户信息
 */

public class UserInfo {
	private static UserInfo instance = null;
	private String mac = "";
	private String version = "";
	private int platform = 0;
	private int device = 1;
	private int userType = 2;
	private String nickname = "";
	/**
	 * Stays 0 until setUserId is called; ApiClient.refreshCategories reads it through getUserId.
	 */
	private int userId = 0;
	private boolean enabled = false;
	private String token = "";
	private int counter = 0;

	
	public static UserInfo getInstance() {
		if (instance == null) {
			instance = new UserInfo();
		}
		return instance;
	}
	
	
    public void setUserId(int value) {
    	this.userId = value;
    }
    
    public void loadDeviceInfo(Context context) {
    	mac = DeviceUtil.getMac(context);
    	version = DeviceUtil.getVersion(context);
    	platform = DeviceUtil.getPlatform();
    }
	
    public void setToken(String value) {
    	this.token = value;
    }
    
    public void setEnabled(boolean value) {
    	this.enabled = value;
    }
    
    public boolean getEnabled() {
    	return this.enabled;
    }
    
    public String getToken() {
    	return this.token;
    }
    
    public int getUserId() {
    	return this.userId;
    }
	
	public String toJson() {
		// If loadDeviceInfo has not run, the mac is read through the main activity instance here.
		// Version and platform keep their defaults, an empty string and 0.
		if (mac.equals("")) {
			mac = DeviceUtil.getMac(ActivitySelterel.getInstance());
		}
		JSONObject user = new JSONObject();
		try {
			user.put("mac", mac)
			    .put("ver", version)
			    .put("device", device)
			    .put("type", userType)
			    .put("platform", platform);
		} catch (JSONException e) {
			Log.e("UserInfo.parseToJson", e.toString());
		}
		
		if (GlobalConfig.debugLogEnabled) {
			Log.e("AppUserInfo.parseToJson", user.toString());
		}
		
		return user.toString();
	}

	
}
