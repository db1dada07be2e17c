/*
 * Saves a non-empty nickname through GamePrefs, then replaces Login with Rank. Empty input posts
 * command 11, and a blocked submit posts command 12 to MessageHandler.
 */
package com.elvavio.escape.android;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.elvavio.game.GamePrefs;

final class LoginClickListener implements View.OnClickListener {
	final Login login;
	private final EditText nameInput;

	LoginClickListener(Login login, EditText nameInput) {
		super();
		this.login = login;
		this.nameInput = nameInput;
	}

	@Override
	public final void onClick(View v) {
		if (!login.submitting && login.canSubmit) {
			String nickname = nameInput.getText().toString();
			if (!nickname.equals("")) {
				// Set first, so a second tap before finish() takes effect goes to the blocked
				// branch.
				login.submitting = true;
				GamePrefs.put("nickname", nickname);
				Intent i = new Intent();
				i.setClass(login, Rank.class);
				login.startActivity(i);
				login.finish();
			} else
				MessageHandler.getInstance().postCommand(11);
		} else
			MessageHandler.getInstance().postCommand(12);
	}
}
