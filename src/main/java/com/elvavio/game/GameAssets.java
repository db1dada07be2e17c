/*
 * Loads the single "dw" atlas through an AssetManager and cuts the game's texture regions, a
 * two-frame animation and ten digit frames out of it into static fields. The order is fixed:
 * construct an instance to create the manager and register the GameTexture loader, call loadAtlas,
 * poll updateLoading until it returns true, and only then call defineRegions, since loadRegion
 * needs the texture already loaded. getLoadProgress can be shown while polling.
 */
package com.elvavio.game;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Holds the game's texture regions, all cut from the "dw" atlas.
 */
public final class GameAssets {

	/**
	 * Static and set by the constructor; every static method here dereferences it, so an instance
	 * must be created first, and each new instance replaces the manager.
	 */
	public static AssetManager manager = null;
	
	public static TextureRegion  backgroundMain, columnBottom, columnTop, titleBanner, gameOverPanel, tutorialPanel, bannerWide, bottomBanner, digitStrip, playButtonUp, playButtonDown, retryButtonUp, retryButtonDown, menuButtonUp, menuButtonDown, leftButtonUp, leftButtonDown, rightButtonUp, rightButtonDown,
	gapPiece72, gapPiece64, gapPiece56, gapPiece48, markerFrameA, bestLabel, finalScoreLabel, scoreLabel, markerFrameB, loseIcon, iconTiny;
	
	/** Two-frame animation with a frame duration of 0.2 seconds */
	public static Animation<TextureRegion> frameAnimation;
	
	public GameAssets() {
		manager = new AssetManager();
		// Registering this loader is what lets load and get handle the GameTexture type.
		manager.setLoader(GameTexture.class, new GameTextureLoader(new InternalFileHandleResolver()));
	}
	
	/** Returns the region at x, y with the given size from the loaded texture fileName */
	private static TextureRegion loadRegion(String fileName, int x, int y, int width, int height) {
		// AssetManager.get fails if fileName has not finished loading.
		return new TextureRegion(manager.get(fileName, GameTexture.class), x, y, width, height);
	}
	
	/** Continues loading queued assets; true once everything is loaded */
	public static boolean updateLoading() {
		// Each call advances loading one step, so it is meant to be called repeatedly, such as
		// once per frame.
		return manager.update();
	}
	
	private static final String Atlas_File = "dw";
	
	/** Queues the atlas texture for loading */
	public static void loadAtlas() {
		GameTextureParameter textureParameter = new GameTextureParameter();
		// Atlas_File is also the key loadRegion reads back, so both sides use the same name.
		manager.load(Atlas_File, GameTexture.class, textureParameter);
	}
	
	/** Cuts all regions out of the loaded atlas */
	public static void defineRegions() {
		// Arguments are x, y, width and height in atlas pixels; the 480 by 800 background matches
		// the default GameStage size.
		backgroundMain = loadRegion(Atlas_File, 1, 212, 480, 800);
		columnBottom = loadRegion(Atlas_File, 483, 412, 60, 600);
		columnTop = loadRegion(Atlas_File, 545, 412, 60, 600);
		titleBanner = loadRegion(Atlas_File, 1, 92, 480, 118);
		gameOverPanel = loadRegion(Atlas_File, 607, 789, 350, 223);
		tutorialPanel = loadRegion(Atlas_File, 607, 564, 350, 223);
		bannerWide = loadRegion(Atlas_File, 483, 298, 480, 112);
		bottomBanner = loadRegion(Atlas_File, 483, 184, 480, 112);
		digitStrip = loadRegion(Atlas_File, 1, 65, 180, 25);
		playButtonUp = loadRegion(Atlas_File, 607, 500, 112, 62);
		playButtonDown = loadRegion(Atlas_File, 483, 120, 112, 62);
		retryButtonUp = loadRegion(Atlas_File, 1, 1, 112, 62);
		retryButtonDown = loadRegion(Atlas_File, 607, 436, 112, 62);
		menuButtonUp = loadRegion(Atlas_File, 721, 500, 112, 62);
		menuButtonDown = loadRegion(Atlas_File, 597, 120, 112, 62);
		leftButtonUp = loadRegion(Atlas_File, 721, 467, 110, 31);
		leftButtonDown = loadRegion(Atlas_File, 835, 531, 110, 31);
		rightButtonUp = loadRegion(Atlas_File, 711, 151, 110, 31);
		rightButtonDown = loadRegion(Atlas_File, 823, 151, 110, 31);
		gapPiece72 = loadRegion(Atlas_File, 959, 932, 60, 80);
		gapPiece64 = loadRegion(Atlas_File, 959, 850, 60, 80);
		gapPiece56 = loadRegion(Atlas_File, 959, 768, 60, 80);
		gapPiece48 = loadRegion(Atlas_File, 959, 686, 60, 80);
		markerFrameA = loadRegion(Atlas_File, 959, 604, 60, 80);
		bestLabel = loadRegion(Atlas_File, 721, 434, 110, 31);
		finalScoreLabel = loadRegion(Atlas_File, 835, 498, 110, 31);
		scoreLabel = loadRegion(Atlas_File, 711, 118, 110, 31);
		markerFrameB = loadRegion(Atlas_File, 833, 416, 60, 80);
		loseIcon = loadRegion(Atlas_File, 115, 26, 60, 37);
		iconTiny = loadRegion(Atlas_File, 959, 571, 36, 31);
		// 0.2 second frame duration
		frameAnimation = new Animation<TextureRegion>(0.2f, markerFrameA, markerFrameB);		
	
	    // split the digit strip into ten equal frames, 0 to 9
	    digitFrames = new TextureRegion[10];
	    for (int i = 0; i < 10; i++) {
	    	// Each frame is a tenth of the strip by integer division: the 180 pixel strip gives 18
	    	// pixel frames, so digit 7 starts at x 126. A width not divisible by ten would leave
	    	// the remainder unused at the right.
	    	digitFrames[i] = new TextureRegion(digitStrip, digitStrip.getRegionWidth() / 10 * i, 0, digitStrip.getRegionWidth() / 10, digitStrip.getRegionHeight());
	    }

	}
	
	/** Digit frames 0 to 9 */
	public static TextureRegion[] digitFrames;
	
	public static TextureRegion getEmptyRegion() {
		return null;
	}
	
	public static float getLoadProgress() {
		// A value from 0 to 1 covering the queued assets.
		return manager.getProgress();
	}
}
