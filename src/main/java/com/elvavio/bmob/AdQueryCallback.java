/*
 * Answers an ad-settings lookup by rebuilding the shared DgBmob.adList from the answer's results
 * array, then telling the listener it was built with how many rows it now holds.
 */
package com.elvavio.bmob;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import cn.bmob.v3.listener.XListener;
import json.Result;

/**
 * Fills adList with the channel's ad rows. A failed query leaves adList empty.
 */
final class AdQueryCallback extends XListener {
	private final SearchListener listener;

	AdQueryCallback(SearchListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onSuccess(Result result) {
		// The list is cleared first so rows from an earlier channel never mix in; a row with no
		// name, open or appid gets an empty string or false instead.
		DgBmob.adList.clear();
		for (JsonValue value : result.getJson().get("results").asArray()) {
			JsonObject row = value.asObject();
			DgBmob.adList.add(new AdInfo(row.getString("name", ""), row.getBoolean("open", false), row.getString("appid", "")));
		}
		listener.searchEnd(DgBmob.adList.size());
	}

	@Override
	public final void onFailure(int code, String message) {
		DgBmob.adList.clear();
		listener.searchEnd(0);
	}
}
