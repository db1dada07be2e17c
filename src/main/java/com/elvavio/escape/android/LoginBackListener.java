/*
 * Closes the Login activity when its back button is clicked, returning to the screen that opened
 * it.
 */
package com.elvavio.escape.android;

import android.view.View;

final class LoginBackListener implements View.OnClickListener {
	final Login login;

	LoginBackListener(Login login) {
		super();
		this.login = login;
	}

	@Override
	public final void onClick(View v) {
		login.finish();
	}
}
