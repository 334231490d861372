/*
 * Turns any Volley failure into a ResponseMessage with code 2, an empty action and the error's
 * message. It passes that message to the main activity's handleResponse.
 */
package com.game.motionelf.net;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.game.motionelf.activity.ActivitySelterel;
import com.game.motionelf.model.ResponseMessage;
import com.selterel.config.GlobalConfig;

class ErrorHandler implements Response.ErrorListener {

	final ApiClient apiClient;
	
	ErrorHandler(ApiClient apiClient) {
		this.apiClient = apiClient;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		if (GlobalConfig.debugLogEnabled) {
			Log.e("onErrorResponse", error.getMessage(), error);
		}
		
		// Because the action is empty, the receiver can tell only that some request failed, not
		// which one.
		int code = 2;
		String action = "";
		String message = error.getMessage();
		ResponseMessage responseMessage = new ResponseMessage(code, action,
				message);

		ActivitySelterel.getInstance().handleResponse(responseMessage);
	}
}
