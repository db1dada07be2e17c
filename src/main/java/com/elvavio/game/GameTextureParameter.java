/*
 * Loader options for GameTexture; it adds nothing to the libGDX base.
 */
package com.elvavio.game;

import com.badlogic.gdx.assets.AssetLoaderParameters;

public final class GameTextureParameter extends AssetLoaderParameters<GameTexture> {
}
