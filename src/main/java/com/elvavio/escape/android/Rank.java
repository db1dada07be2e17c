/*
 * Shows the leaderboard. onCreate binds the views and a spinner dialog, then posts
 * RankLoadRunnable, which starts the DgBmob query. When the query ends, RankSearchListener and
 * RankUpdateRunnable fill the list and show the player's nickname and best score.
 */
package com.elvavio.escape.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

public class Rank extends Activity {
	TextView nickText;
	TextView scoreText;
	ListView rankList = null;
	ProgressDialog loadingDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rank);

		nickText = this.findViewById(R.id.txtnick);
		scoreText = this.findViewById(R.id.txt_score);
		Button btnBack = this.findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new RankBackListener(this));
		Button btnEdit = this.findViewById(R.id.btn_edit);
		btnEdit.setOnClickListener(new RankEditListener(this));
		rankList = this.findViewById(R.id.lst_rank);

		loadingDialog = new ProgressDialog(this);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage("同步数据中，请稍等...");
		loadingDialog.setIndeterminate(false);

		// Posting defers the query and the dialog's show() until after onCreate returns. new
		// Handler() binds to this UI thread.
		new Handler().post(new RankLoadRunnable(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			ret = true;
		} else
			ret = super.onKeyDown(keyCode, event);

		return ret;
	}

}
