/*
 * Receives each successful JSON response and saves its serialized text in the app data store,
 * where every ApiClient result ends up. The response is also logged when debug logging is on.
 */
package com.game.motionelf.net;

import android.util.Log;

import com.android.volley.Response;
import com.game.motionelf.data.AppStore;
import com.selterel.config.GlobalConfig;

import org.json.JSONObject;

class ResponseHandler implements Response.Listener<JSONObject> {
	
	final ApiClient apiClient;

	ResponseHandler(ApiClient apiClient) {
		this.apiClient = apiClient;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		AppStore.getInstance().saveData(response.toString());
		
		if (GlobalConfig.debugLogEnabled) {
			Log.e("onResponse", response.toString());
		}
	}
}
