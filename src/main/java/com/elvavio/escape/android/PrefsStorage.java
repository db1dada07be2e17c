/*
 * Backs the game's PreferencesStore with a private SharedPreferences file named "dw_escape". clear
 * and flush do not touch stored data. clear opens the next screen through the launcher, and flush
 * exits the app.
 */
package com.elvavio.escape.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvavio.game.PreferencesStore;

public final class PrefsStorage implements PreferencesStore {
	public SharedPreferences prefs = null;
	public String serverKey;
	public final int defaultScore = 9999;
	public static PrefsStorage instance;

	/**
	 * This constructor leaves prefs null, so put and get need the two-argument constructor.
	 */
	public PrefsStorage() {

	}

	public PrefsStorage(Context context, String appKey) {
		instance = this;
		prefs = context.getSharedPreferences("dw_escape", Context.MODE_PRIVATE);
		this.serverKey = appKey;
	}

	@Override
	public final String getName() {
		return serverKey;
	}

	@Override
	public final void put(String key, String value) {
		SharedPreferences.Editor et = prefs.edit();
		et.putString(key, value);
		// commit() writes synchronously, so the value is stored when put returns.
		et.commit();

	}

	@Override
	public final String get(String key, String defaultValue) {
		return prefs.getString(key, defaultValue);
	}

	@Override
	public final void clear() {
		AndroidLauncher.getInstance().openNextScreen();
	}

	@Override
	public final void flush() {
		AndroidLauncher.getInstance().Exit();
	}

}
