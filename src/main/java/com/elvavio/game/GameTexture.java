/*
 * A Texture built straight from a decoded Pixmap; GameTextureLoader produces this type.
 */
package com.elvavio.game;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

/**
 * Texture loaded through GameTextureLoader.
 */
public final class GameTexture extends Texture {

	public GameTexture(Pixmap pixmap) {
		super(pixmap);
	}
}
