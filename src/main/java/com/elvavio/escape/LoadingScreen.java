/*
 * Draws the full-screen load.png texture, then the stage's actors, each frame while assets load.
 * The texture is loaded from internal files when the screen is built.
 */
package com.elvavio.escape;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.elvavio.game.GameStage;

public final class LoadingScreen extends GameStage
{
	Texture loadingTexture = null;

	public LoadingScreen()
	{
		loadingTexture = new Texture(Gdx.files.internal("load.png"));
	}

	public final void drawLoading()
	{
		super.draw();
		Batch batch = getBatch();
		batch.begin();
		//
		batch.draw(loadingTexture, 0, 0);
		getRoot().draw(batch, 1);
		//
		batch.end();
	}
}
