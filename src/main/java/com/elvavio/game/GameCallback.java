/*
 * Three hooks, show, hide and release, that implementers define.
 */
package com.elvavio.game;

public interface GameCallback {

	void show();
	
	void hide();
	
	void release();
}
