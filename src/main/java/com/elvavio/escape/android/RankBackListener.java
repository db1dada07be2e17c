/*
 * Closes the Rank activity when its back button is clicked, returning to the screen below it.
 */
package com.elvavio.escape.android;

import android.view.View;

final class RankBackListener implements View.OnClickListener {
	final Rank rank;

	RankBackListener(Rank rank) {
		super();
		this.rank = rank;
	}

	@Override
	public final void onClick(View v) {
		rank.finish();
	}
}
