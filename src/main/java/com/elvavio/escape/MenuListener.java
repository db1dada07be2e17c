/*
 * Handles the game-over menu button. After the base touch-up handling it sets the game screen's
 * score back to -1 and switches to the menu, so the next game's first newRound counts from 0.
 */
package com.elvavio.escape;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvavio.game.AudioManager;

final class MenuListener extends ClickListener
{
	final GameScreen screen;

	MenuListener(final GameScreen screen)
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
		EscapeGame.getInstance().screens.setScreen(ScreenManager.MENU_STATE);
	}
}
