package com.elvavio.bmob;

import com.eclipsesource.json.JsonArray;

import cn.bmob.v3.listener.XListener;
import json.Result;

/**
 * Saves the player's row once it is known whether the cloud has it. Where the lookup fails, the
 * top rows are fetched all the same.
 */
final class PlayerFindCallback extends XListener {
	private final DgBmob bmob;

	PlayerFindCallback(DgBmob bmob) {
		this.bmob = bmob;
	}

	@Override
	public final void onSuccess(Result result) {
		JsonArray rows = result.getJson().get("results").asArray();
		bmob.savePlayer(rows.isEmpty() ? null : rows.get(0).asObject().getString("objectId", null));
	}

	@Override
	public final void onFailure(int code, String message) {
		bmob.fetchRank();
	}
}
