/*
 * Handles the menu's right button. After the base touch-up handling it calls flush on the game's
 * link provider, which it reaches through the EscapeGame singleton rather than the stored menu.
 */
package com.elvavio.escape;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvavio.game.AudioManager;

final class RightButtonListener extends ClickListener
{
	final MenuScreen menu;

	RightButtonListener(final MenuScreen menu)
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
		EscapeGame.getInstance().linkProvider.flush();
	}
}
