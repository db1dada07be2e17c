package com.elvavio.bmob;

import cn.bmob.v3.listener.XListener;
import json.Result;

/**
 * Fetches the top rows once the player's row is saved, or could not be.
 */
final class PlayerSaveCallback extends XListener {
	private final DgBmob bmob;

	PlayerSaveCallback(DgBmob bmob) {
		this.bmob = bmob;
	}

	@Override
	public final void onSuccess(Result result) {
		bmob.fetchRank();
	}

	@Override
	public final void onFailure(int code, String message) {
		bmob.fetchRank();
	}
}
