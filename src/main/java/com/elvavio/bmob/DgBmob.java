package com.elvavio.bmob;

import android.content.Context;

import com.eclipsesource.json.JsonObject;
import com.elvavio.game.GamePrefs;
import com.elvavio.game.ScoreHelper;

import cn.bmob.v3.listener.XListener;
import cn.bmob.v3.requestmanager.thing;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import request.BmobRequest;

/**
 * The game's cloud tables, reached through BmobRequest and thing as CloudService does: the ad
 * settings of each channel (AdInfo) and the leaderboard (RankInfo). Every answer arrives on the
 * main thread, where the search listener is told.
 */
public final class DgBmob {
	public static List<AdInfo> adList = new ArrayList<AdInfo>();
	public static List<RankInfo> rankList = new ArrayList<RankInfo>();
	private static DgBmob instance = null;
	static final int RANK_ROWS = 50;

	final Context context;
	SearchListener searchListener = null;

	public DgBmob(Context context) {
		this.context = context;
		// The newest one is the shared instance.
		instance = this;
	}

	public static DgBmob getInstance() {
		return instance;
	}

	/** Fetches the channel's ad settings into adList. */
	public final void queryAd(String channel, SearchListener listener) {
		JsonObject query = new JsonObject().add("where", new JsonObject().add("channel", channel));
		send("/7/find", params("AdInfo", query), new AdQueryCallback(listener));
	}

	public final void setSearchListener(SearchListener listener) {
		searchListener = listener;
	}

	/**
	 * Syncs the leaderboard: the player's row (this installation's) is saved with the stored
	 * nickname and best, then the top rows by score are fetched into rankList.
	 */
	public final void query() {
		JsonObject query = new JsonObject().add("where", new JsonObject().add("player", thing.C(context)));
		send("/7/find", params("RankInfo", query), new PlayerFindCallback(this));
	}

	/** Creates the player's row where objectId is null, else updates that row. */
	final void savePlayer(String objectId) {
		JsonObject row = new JsonObject()
				.add("player", thing.C(context))
				.add("name", GamePrefs.get("nickname", ""))
				.add("score", ScoreHelper.parseScore(GamePrefs.get("BEST", ScoreHelper.defaultScore)));
		if (objectId == null) {
			send("/7/create", params("RankInfo", row), new PlayerSaveCallback(this));
		} else {
			send("/7/update", params("RankInfo", row).add("objectId", objectId), new PlayerSaveCallback(this));
		}
	}

	final void fetchRank() {
		JsonObject query = new JsonObject().add("order", "-score").add("limit", RANK_ROWS);
		send("/7/find", params("RankInfo", query), new RankQueryCallback(this));
	}

	private static JsonObject params(String table, JsonObject data) {
		return new JsonObject().add("c", table).add("data", data);
	}

	private void send(String path, JsonObject params, XListener callback) {
		try {
			BmobRequest request = new BmobRequest(context, "api", path, new JSONObject(params.toString()));
			thing.I(context).Code(request).Code(callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
