package com.elvavio.bmob;

/**
 * Told on the main thread when a DgBmob search ends, with the number of rows found.
 */
public interface SearchListener {

	void searchEnd(int number);
}
