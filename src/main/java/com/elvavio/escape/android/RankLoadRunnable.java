/*
 * Registers a RankSearchListener, starts the DgBmob query and shows the loading dialog. The
 * listener is set before query(), so the result reaches it.
 */
package com.elvavio.escape.android;

import com.elvavio.bmob.DgBmob;

final class RankLoadRunnable implements Runnable {
	final Rank rank;

	RankLoadRunnable(Rank rank) {
		super();
		this.rank = rank;
	}

	@Override
	public final void run() {
		DgBmob.getInstance().setSearchListener(new RankSearchListener(rank));
		DgBmob.getInstance().query();
		rank.loadingDialog.show();
	}
}
