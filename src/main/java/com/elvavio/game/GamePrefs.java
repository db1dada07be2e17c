/*
 * Both backends are static, so every instance and static call shares them; each constructor
 * replaces the libGDX preferences, and writes to them are flushed at once.
 */
package com.elvavio.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * String preferences; uses the given PreferencesStore when set, else libGDX preferences.
 */
public final class GamePrefs {
	private static Preferences preferences = null;
	private static PreferencesStore preferencesStore = null;
	
	public GamePrefs(String gameName) {
		preferences = Gdx.app.getPreferences(gameName);
    }
	
	public GamePrefs(String preferenceName, PreferencesStore preferencesStore) {
		this(preferenceName);
		// Nothing clears the store later, so once set, every put and get goes to it, even after
		// the one-argument constructor runs again.
		GamePrefs.preferencesStore = preferencesStore;
	}
	
	public static void put(String key, String value) {
		if(preferencesStore != null) {
			preferencesStore.put(key, value);			
		}
		else {
			preferences.putString(key, value);
			preferences.flush();
		}
	}
	
	public static String get(String key, String defaultValue) {
		if(preferencesStore != null) {
			return preferencesStore.get(key, defaultValue);			
		}
		else {
			return preferences.getString(key, defaultValue);	
		}
	}
}
