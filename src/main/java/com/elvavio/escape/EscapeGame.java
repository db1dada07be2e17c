/*
 * Application entry point that owns the shared state every screen reaches through the static
 * instance: platform callback, preferences provider, asset loader and screen manager. create sets
 * up preferences, the screen manager on its loading state, audio and the atlas load. render then
 * polls the asset load each frame. Only after loading reports done and a one-second hold passes
 * does it define regions, rebuild the screens and switch to the menu. Pause and resume both call
 * the same sound toggle.
 */
package com.elvavio.escape;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.elvavio.game.AudioManager;
import com.elvavio.game.GameAssets;
import com.elvavio.game.GameCallback;
import com.elvavio.game.GamePrefs;
import com.elvavio.game.PreferencesStore;

public final class EscapeGame extends ApplicationAdapter
{
	/**
	 * Set in create, so getInstance returns null until the application has started.
	 */
	public static EscapeGame instance = null;

	public GameCallback platform = null;
	public PreferencesStore linkProvider = null;

	public GameAssets resources = null;
	public boolean loadingFinished = false;
	public float elapsed = 0;
	public ScreenManager screens = null;

	public EscapeGame()
	{
		super();
	}

	public EscapeGame(final GameCallback adHandler, final PreferencesStore nameProvider)
	{
		super();
		platform = adHandler;
		linkProvider = nameProvider;
	}

	public static EscapeGame getInstance()
	{
		return instance;
	}

	public final String getLink()
	{
		// Returns an empty string when no provider was passed to the constructor.
		String res = "";
		if (linkProvider != null)
		{
			res = linkProvider.getName();
		}
		return res;
	}

	public final void handleBack()
	{
		// Delegates to whichever of the menu or game screen is current; in the loading state it
		// does nothing.
		screens.resetCurrent();
	}

	@Override
	public final void create()
	{
		instance = this;
		// GamePrefs is built for its effect; the instance is not kept.
		new GamePrefs("dwcandylink", linkProvider);
		screens = new ScreenManager();
		screens.setScreen(ScreenManager.LOADING_STATE);
		AudioManager.initAudio();
		resources = new GameAssets();
		resources.loadAtlas();
		// without a platform provider the preferences fall back to a local store
		if (linkProvider == null)
		{
			new GamePrefs("dw_escape");
		}
	}

	@Override
	public final void render()
	{
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (loadingFinished == false)
		{
			// keep the loading screen up for at least a second once loading is done
			if (resources.updateLoading())
			{
				// The hold timer only starts once updateLoading reports true. At about 60 frames
				// per second, roughly 60 more frames show the loading screen before the switch.
				elapsed += Gdx.graphics.getDeltaTime();
				if (elapsed < 1)
				{
					screens.render(1.0f);
					return;
				}
				loadingFinished = true;
				// The screens are rebuilt only after defineRegions, and their constructors read
				// GameAssets fields.
				resources.defineRegions();
				screens.resetScreens();
				screens.setScreen(ScreenManager.MENU_STATE);
				return;
			}
		}
		if (loadingFinished == false)
		{
			// While loading is still in progress, the current progress is passed through to the
			// screen manager's render.
			final float progress = resources.getLoadProgress();
			screens.render(progress);
		}
		if (loadingFinished)
		{
			screens.render(1.0f);
		}
	}

	@Override
	public final void resume()
	{
		// Pause and resume call the same toggle, so the sound state depends on the two calls
		// alternating.
		AudioManager.toggleSound();
		super.resume();
	}

	@Override
	public final void pause()
	{
		AudioManager.toggleSound();
		super.pause();
	}
}
