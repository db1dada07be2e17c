/*
 * String key-value backend that GamePrefs routes put and get through when given.
 */
package com.elvavio.game;

public interface PreferencesStore {

	String getName();

	void put(String key, String val);

	String get(String key, String def);
	
	void clear();
	
	void flush();
}
