/*
 * Opens Login so the player can change the nickname, and finishes Rank so that saving reopens a
 * fresh Rank instead of stacking two.
 */
package com.elvavio.escape.android;

import android.content.Intent;
import android.view.View;

final class RankEditListener implements View.OnClickListener {
	final Rank rank;

	RankEditListener(Rank rank) {
		super();
		this.rank = rank;
	}

	@Override
	public final void onClick(View v) {
		Intent i = new Intent();
		i.setClass(rank, Login.class);
		rank.startActivity(i);
		rank.finish();
	}
}
