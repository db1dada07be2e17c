/*
 * Turns an image file into a GameTexture in two steps that the AssetManager calls in order:
 * loadAsync decodes the file into a Pixmap, and loadSync uploads it as a texture and frees it.
 */
package com.elvavio.game;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.Array;

/**
 * Loads a GameTexture from an image file: decoded off the render thread, uploaded on it.
 */
public final class GameTextureLoader extends AsynchronousAssetLoader<GameTexture, GameTextureParameter> {

	/**
	 * Carries the decoded image from loadAsync to loadSync, so loadSync must follow the loadAsync
	 * for the same file.
	 */
	private Pixmap pixmap = null;

	public GameTextureLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public void loadAsync(AssetManager manager, String fileName, FileHandle file, GameTextureParameter parameter) {
		pixmap = new Pixmap(file);
	}

	@Override
	public GameTexture loadSync(AssetManager manager, String fileName, FileHandle file, GameTextureParameter parameter) {
		GameTexture texture = new GameTexture(pixmap);
		// The texture is built from the pixels first, so the Pixmap can be freed here.
		pixmap.dispose();
		pixmap = null;
		return texture;
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, GameTextureParameter parameter) {
		// No other asset has to load first.
		return null;
	}
}
