/*
 * When the query ends, posts RankUpdateRunnable through a new Handler, so the screen update runs
 * on that Handler's thread. The count argument is not used.
 */
package com.elvavio.escape.android;

import android.os.Handler;

import com.elvavio.bmob.SearchListener;

final class RankSearchListener implements SearchListener {
	final Rank rank;

	RankSearchListener(Rank rank) {
		super();
		this.rank = rank;
	}

	@Override
	public final void searchEnd(int number) {
		new Handler().post(new RankUpdateRunnable(this));
	}
}
