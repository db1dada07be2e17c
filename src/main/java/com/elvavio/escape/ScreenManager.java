/*
 * Switches between the loading, menu and game screens by an int state. setScreen stores the state,
 * gives that screen the input and starts a menu or game round. render draws only the current
 * screen, and resetCurrent forwards a reset to the menu or game screen. Only the loading screen
 * exists until resetScreens builds all three.
 */
package com.elvavio.escape;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.elvavio.game.AudioManager;
import com.elvavio.game.BaseScreen;

public final class ScreenManager extends BaseScreen
{
	public LoadingScreen loadingScreen = null;
	public GameScreen gameScreen = null;
	public MenuScreen menuScreen = null;

	public static final int LOADING_STATE = 0;
	public static final int MENU_STATE = 1;
	public static final int GAME_STATE = 2;
	/**
	 * Stays -1 until setScreen is called; render and resetCurrent do nothing for that value.
	 */
	private int state = -1;

	public ScreenManager()
	{
		loadingScreen = new LoadingScreen();
	}

	public final void resetScreens()
	{
		// Leaves the state on loading, so the caller must call setScreen afterwards, as EscapeGame
		// does with the menu.
		gameScreen = new GameScreen();
		loadingScreen = new LoadingScreen();
		menuScreen = new MenuScreen();
		state = LOADING_STATE;
	}

	public final void setScreen(final int screen)
	{
		// The state is stored before the switch, so an unknown value is kept and nothing is then
		// drawn.
		state = screen;
		switch (state)
		{
		case LOADING_STATE:
		{
			Gdx.input.setInputProcessor(loadingScreen);
		}
		break;
		case MENU_STATE:
		{
			Music currentlyPlaying = AudioManager.music;
			AudioManager.resumeAll();
			Gdx.input.setInputProcessor(menuScreen);
			menuScreen.newMenuRound();
		}
		break;
		case GAME_STATE:
		{
			Music currentlyPlaying = AudioManager.music;
			AudioManager.disposeAll();
			Gdx.input.setInputProcessor(gameScreen);
			gameScreen.newRound();
		}
		break;

		default:
			break;
		}
	}

	public final void resetCurrent()
	{
		switch (state)
		{
		case MENU_STATE:
		{
			menuScreen.resetState();
		}
		break;
		case GAME_STATE:
		{
			gameScreen.resetState();
		}
		break;
		default:
			break;
		}
	}

	@Override
	public final void render(final float alpha)
	{
		switch (state)
		{
		case LOADING_STATE:
			loadingScreen.drawLoading();
			break;
		case MENU_STATE:
			menuScreen.draw();
			break;
		case GAME_STATE:
			gameScreen.draw();
			break;
		default:
			break;
		}
		// The base render gets the alpha after the current screen has drawn.
		super.render(alpha);
	}
}
