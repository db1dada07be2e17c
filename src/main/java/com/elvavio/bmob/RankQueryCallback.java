package com.elvavio.bmob;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import cn.bmob.v3.listener.XListener;
import json.Result;

/**
 * Fills rankList with the top rows, highest score first, and tells the search listener. A failed
 * fetch keeps the rows of the last one.
 */
final class RankQueryCallback extends XListener {
	private final DgBmob bmob;

	RankQueryCallback(DgBmob bmob) {
		this.bmob = bmob;
	}

	@Override
	public final void onSuccess(Result result) {
		DgBmob.rankList.clear();
		for (JsonValue value : result.getJson().get("results").asArray()) {
			JsonObject row = value.asObject();
			DgBmob.rankList.add(new RankInfo(row.getString("name", ""), row.getInt("score", 0)));
		}
		bmob.searchListener.searchEnd(DgBmob.rankList.size());
	}

	@Override
	public final void onFailure(int code, String message) {
		bmob.searchListener.searchEnd(DgBmob.rankList.size());
	}
}
