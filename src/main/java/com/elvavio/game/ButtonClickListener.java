/*
 * Swaps a ClickableButton's icon between two regions as touches go down and up, and leaves click
 * detection to ClickListener.
 */
package com.elvavio.game;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Shows the pressed region while the button is held, the normal one again on release.
 */
final class ButtonClickListener extends ClickListener {
	/**
	 * The button whose icon field this listener rewrites.
	 */
	final ClickableButton button;
	private final TextureRegion pressed;
	private final TextureRegion normal;

	ButtonClickListener(ClickableButton button, TextureRegion pressed, TextureRegion normal) {
		super();
		this.button = button;
		this.pressed = pressed;
		this.normal = normal;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// The region is swapped before super runs; the value super returns still decides whether
		// touchUp is called for this pointer.
		this.button.icon = pressed;
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);
		this.button.icon = normal;
	}
}
