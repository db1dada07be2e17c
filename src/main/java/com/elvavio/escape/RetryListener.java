/*
 * Handles the game-over retry button. It sets the score to -1 and calls newRound directly, which
 * raises the score to 0 and lays out a new board without leaving the game screen.
 */
package com.elvavio.escape;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvavio.game.AudioManager;

final class RetryListener extends ClickListener
{
	final GameScreen screen;

	RetryListener(final GameScreen screen)
	{
		super();
		this.screen = screen;
	}

	@Override
	public final void touchUp(final InputEvent event, float x, float y, int pointer, int button)
	{
		super.touchUp(event, x, y, pointer, button);
		Sound sound = AudioManager.clickSound;
		AudioManager.stopAll();
		screen.score = -1;
		screen.newRound();
	}
}
