/*
 * Builds GET requests for the game catalogue service and sends them through one shared Volley
 * queue. Each query method packs its arguments into a JSON object, URL-encodes its text into the
 * data query parameter and hands the full URL to sendRequest. sendRequest attaches a fresh
 * ResponseHandler and ErrorHandler and queues the request. Results therefore never return to the
 * caller: successes go to the app data store and failures go to the main activity. initQueue must
 * run before any request, because addToQueue and cancelByTag use the queue field, which starts
 * null.
 */
package com.game.motionelf.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.game.motionelf.user.UserInfo;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
	/**
	 * Created on the first getInstance call and then shared by every caller.
	 */
	private static ApiClient instance = null;
	private RequestQueue requestQueue = null;
	private HashMap cache = new HashMap();
	
	public static ApiClient getInstance() {
		if (instance == null) {
			instance = new ApiClient();
		}
		return instance;
	}

	public void getAllGames(int userId) {
		JSONObject json = new JSONObject();
		// A JSONException is only logged, and the request is still sent with whatever keys were
		// put before the failure; the same pattern holds in every query method below.
		try {
			json.put("userid", userId);
		} catch (JSONException e) {
			Log.e("VolleyCore.getAllGame", e.toString());
		}
		// The JSON travels URL-encoded in one parameter: userId 7 gives {"userid":7}, sent as
		// %7B%22userid%22%3A7%7D.
		sendRequest("http://www.gamehub.example/api.php?action=get_all_games&data=" + URLEncoder.encode(json.toString()));
	}
	

	public void getGameDetail(int userId, int gameId) {
		JSONObject json = new JSONObject();
		try {
			json.put("userid", userId).put("id", gameId);
		} catch (JSONException e) {
			Log.e("VolleyCore.getGameDetail", e.toString());
		}
		sendRequest("http://www.gamehub.example/api.php?action=get_game_detail&data=" + URLEncoder.encode(json.toString()));
	}
	

	/**
	 * The page index and page size are sent as page and pagesize exactly as given; no range check
	 * is made here.
	 */
	public void getCollectionInfo(int userId, int collectionId,
			int pageIndex, int pageSize) {
		JSONObject json = new JSONObject();
		try {
			json.put("userid", userId)
			    .put("ctid", collectionId).put("page", pageIndex)
			    .put("pagesize", pageSize);
		} catch (JSONException e) {
			Log.e("VolleyCore.getCollectionInfo", e.toString());
		}
		sendRequest("http://www.gamehub.example/apiv3.php?action=get_collection_info&data=" + URLEncoder.encode(json.toString()));
	}

	public void getGameList(int userId, int categoryId, int handWay,
			int listType, int pageIndex, int pageSize) {
		JSONObject json = new JSONObject();
		try {
			json.put("userid", userId)
			    .put("catid", categoryId)
			    .put("handwayreq", handWay)
			    .put("listtype", listType)
			    .put("page", pageIndex)
			    .put("pagesize", pageSize);
		} catch (JSONException e) {
			Log.e("VolleyCore.getGameList", e.toString());
		}
		sendRequest("http://www.gamehub.example/api.php?action=get_game_list&data=" + URLEncoder.encode(json.toString()));
	}

	/**
	 * Only the newest search stays in flight, because earlier searches are cancelled before this
	 * one is queued. Volley does not deliver cancelled requests to their listeners, so stale
	 * results never reach the data store.
	 */
	public void searchGame(int userId, String key) {
		JSONObject json = new JSONObject();
		try {
			json.put("userid", userId).put("key", key);
		} catch (JSONException e) {
			Log.e("VolleyCore.getSearchGame", e.toString());
		}
		// cancel pending searches; they are tagged in sendRequest
		cancelByTag("get_search_game");
		sendRequest("http://www.gamehub.example/apiv3.php?action=get_search_game&data=" + URLEncoder.encode(json.toString()));
	}
	
	/**
	 * Must be called with a Context before any request. A second call replaces the queue, and
	 * cancelByTag then reaches only requests in the new queue.
	 */
	public void initQueue(Context context) {
		requestQueue = Volley.newRequestQueue(context);
	}
	
	public void addToQueue(JsonObjectRequest request) {
		requestQueue.add(request);
	}
	
	/**
	 * Cancels every request in the current queue that carries this tag; sendRequest tags only
	 * search requests.
	 */
	public void cancelByTag(String tag) {
		requestQueue.cancelAll(tag);
	}

	/**
	 * The only request sent without a data parameter.
	 */
	public void getStartImages() {
		sendRequest("http://www.gamehub.example/apiv3.php?action=get_start_images");
	}

	/**
	 * Because the request body is null, Volley's JsonObjectRequest sends it as a GET.
	 */
	public void sendRequest(String urlString) {
		Response.Listener<JSONObject> handler = new ResponseHandler(this);
		Response.ErrorListener errorHandler = new ErrorHandler(this);
		JsonObjectRequest request = new JsonObjectRequest(urlString, null, handler, errorHandler);
		// Tagging is decided by the URL text, so any URL containing get_search_game becomes
		// cancellable by searchGame, whichever method built it.
		if (urlString.contains("get_search_game")) {
			request.setTag("get_search_game");
		}
		addToQueue(request);
	}

	public void getHotSearch(int userid) {
		JSONObject json = new JSONObject();
		try {
			json.put("userid", userid);
		} catch (JSONException e) {
			Log.e("VolleyCore.getHotSearch", e.toString());
		}
		sendRequest("http://www.gamehub.example/apiv3.php?action=get_hot_search&data=" + URLEncoder.encode(json.toString()));
	}
	
	/**
	 * Takes the same fields as getGameList but sends them to a different action on the newer
	 * script path.
	 */
	public void getTvGamesList(int userId, int categoryId, int handWay,
			int listType, int pageIndex, int pageSize) {
		JSONObject json = new JSONObject();
		try {
			json.put("userid", userId)
			    .put("catid", categoryId)
			    .put("handwayreq", handWay)
			    .put("listtype", listType)
			    .put("page", pageIndex)
			    .put("pagesize", pageSize);
		} catch (JSONException e) {
			Log.e("VolleyCore.getGameList", e.toString());
		}
		sendRequest("http://www.gamehub.example/apiv3.php?action=get_tvgames_list&data=" + URLEncoder.encode(json.toString()));
	}

	public void getCategoryInfo(int userId) {
		JSONObject json = new JSONObject();
		try {
			json.put("userid", userId);
		} catch (JSONException e) {
			Log.e("VolleyCore.getCategoryInfo", e.toString());
		}
		sendRequest("http://www.gamehub.example/api.php?action=get_category_info&data=" + URLEncoder.encode(json.toString()));
	}

	/**
	 * Asks for both category lists (the classification menus) with the current user id.
	 */
	public void refreshCategories() {
		// Both requests use the same user id, which is 0 until UserInfo.setUserId runs. They are
		// queued one after the other and may complete in either order.
		int userId = UserInfo.getInstance().getUserId();
		getCategoryInfo(userId);
		getCategoryTvGames(userId);
	}

	/**
	 * The info string is sent as given after URL encoding; it is not wrapped in another JSON
	 * object the way the query methods do it.
	 */
	public void postUserInfo(String info) {
		sendRequest("http://www.gamehub.example/api.php?action=post_userinfo&data=" + URLEncoder.encode(info));
	}
	

	public void getCategoryTvGames(int userId) {
		JSONObject json = new JSONObject();
		try {
			json.put("userid", userId);
		} catch (JSONException e) {
			Log.e("VolleyCore.getCategoryInfo", e.toString());
		}
		sendRequest("http://www.gamehub.example/apiv3.php?action=get_category_tvgames&data=" + URLEncoder.encode(json.toString()));
	}
	
	public void getRecommendGame(int userId) {
		JSONObject json = new JSONObject();
		try {
			json.put("userid", userId);
		} catch (JSONException e) {
			Log.e("VolleyCore.getRecommendGame", e.toString());
		}
		sendRequest("http://www.gamehub.example/apiv3.php?action=get_re_games&data=" + URLEncoder.encode(json.toString()));
	}

	public void getTopList(int userId) {
		JSONObject json = new JSONObject();
		try {
			json.put("userid", userId);
		} catch (JSONException e) {
			Log.e("VolleyCore.getTopList", e.toString());
		}
		
		sendRequest("http://www.gamehub.example/apiv3.php?action=get_top_list&data=" + URLEncoder.encode(json.toString()));
	}

	public void getCollectionList(int userid) {
		JSONObject json = new JSONObject();
		try {
			json.put("userid", userid);
		} catch (JSONException e) {
			Log.e("VolleyCore.getCollectionList", e.toString());
		}
		sendRequest("http://www.gamehub.example/apiv3.php?action=get_collection_list&data=" + URLEncoder.encode(json.toString()));
	}

}
