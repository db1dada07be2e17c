/*
 * Lets the player enter a nickname. The OK button goes to LoginClickListener, which reads the text
 * field and the two flags here, and the back button goes to LoginBackListener.
 */
package com.elvavio.escape.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

public class Login extends Activity {
	/**
	 * Both flags are read and set only by LoginClickListener. submitting turns true once a
	 * nickname is saved, which blocks repeat submits.
	 */
	boolean canSubmit = true;
	boolean submitting = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		
		EditText nameInput = this.findViewById(R.id.txt_name);
		Button btnOK = this.findViewById(R.id.btnOK);
		btnOK.setOnClickListener(new LoginClickListener(this, nameInput));
		Button btnBack = this.findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new LoginBackListener(this));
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
