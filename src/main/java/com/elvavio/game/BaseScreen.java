package com.elvavio.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * Base of the screen manager. render(alpha) shows the frame drawn so far at that alpha: a black
 * cover of 1 - alpha is laid over it, so at 1 nothing covers the screen.
 */
public class BaseScreen {

	private ShapeRenderer cover = new ShapeRenderer();

	public void render(float alpha) {
		if (alpha >= 1) {
			return;
		}
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		cover.begin(ShapeRenderer.ShapeType.Filled);
		cover.setColor(0, 0, 0, 1 - alpha);
		cover.rect(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		cover.end();
	}
}
