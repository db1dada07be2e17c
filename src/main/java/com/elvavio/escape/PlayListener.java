/*
 * Handles the menu's play button. After the base touch-up handling it switches the screen manager
 * to the game state, which gives input to the game screen and starts a round.
 */
package com.elvavio.escape;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvavio.game.AudioManager;

final class PlayListener extends ClickListener
{
	final MenuScreen menu;

	PlayListener(final MenuScreen menu)
	{
		super();
		this.menu = menu;
	}

	@Override
	public final void touchUp(final InputEvent event, float x, float y, int pointer, int button)
	{
		super.touchUp(event, x, y, pointer, button);
		Sound sound = AudioManager.clickSound;
		AudioManager.stopAll();
		EscapeGame.getInstance().screens.setScreen(ScreenManager.GAME_STATE);
	}
}
