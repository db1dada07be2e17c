/*
 * Refreshes the Rank screen after the query. It dismisses the loading dialog if it is showing,
 * attaches a new RankAdapter over the fetched list, and shows the saved nickname and the parsed
 * best score.
 */
package com.elvavio.escape.android;

import com.elvavio.game.GamePrefs;
import com.elvavio.game.ScoreHelper;

final class RankUpdateRunnable implements Runnable {
	final RankSearchListener listener;

	RankUpdateRunnable(RankSearchListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public final void run() {
		if (listener.rank.loadingDialog.isShowing())
			listener.rank.loadingDialog.dismiss();
		listener.rank.rankList.setAdapter(new RankAdapter(listener.rank, listener.rank));
		listener.rank.nickText.setText(GamePrefs.get("nickname", ""));
		listener.rank.nickText.setText(GamePrefs.get("nickname", ""));
		// When no "BEST" entry is saved, ScoreHelper.defaultScore is parsed instead.
		listener.rank.scoreText.setText(String.valueOf(ScoreHelper
				.parseScore(GamePrefs.get("BEST",
						ScoreHelper.defaultScore))));
	}
}
