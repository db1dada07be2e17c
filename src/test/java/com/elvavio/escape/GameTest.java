/*
 * Drives the whole game through Device. Each test starts a fresh Device, reaches the menu and taps
 * Play, then steps frames, setting GameScreen's gaps directly to force a round to be survived or
 * lost. Best scores are seeded and read in the dw_escape shared preferences, in ScoreHelper's
 * stored form, so a test can set a best before the game starts and check it afterwards.
 */
package com.elvavio.escape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.elvavio.game.AudioManager;
import com.elvavio.game.GamePrefs;
import com.elvavio.game.ScoreHelper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The game, played from AndroidLauncher with taps on the real buttons and columns. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	Device device;
	GameScreen screen;

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("dw_escape", Context.MODE_PRIVATE);
	}

	static void storeBest(int best) {
		// commit writes the value synchronously, so it is in place before a Device that is started
		// next reads it.
		prefs().edit().putString("BEST", ScoreHelper.formatScore(best)).commit();
	}

	static int storedBest() {
		// A missing BEST reads as defaultScore, which parses to 0.
		return ScoreHelper.parseScore(prefs().getString("BEST", ScoreHelper.defaultScore));
	}

	void play() throws Exception {
		device = new Device();
		device.toMenu();
		// This tap lands on the menu's Play button; the following line relies on gameScreen being
		// the screen in use after it.
		device.tap(239, 421);
		screen = device.game().screens.gameScreen;
	}

	/** Lays a gap of that size under the marker, or no gap anywhere, and draws up to the reveal. */
	void reveal(int gap) {
		// With 0, every column is cleared so no gap exists anywhere; otherwise only the marker's
		// column is set and the others keep what the round chose.
		if (gap == 0) {
			Arrays.fill(screen.gapValues, 0);
		}
		screen.gapValues[screen.hint.column] = gap;
		while (!screen.revealed) {
			device.frame();
		}
	}

	Object menuBest() throws Exception {
		return Device.field(device.game().screens.menuScreen, "best");
	}

	@Test
	public void theMenuShowsTheStoredBestHidesTheAdBarAndReleasesThePopup() throws Exception {
		storeBest(7);
		device = new Device();
		device.toMenu();
		assertEquals(7, menuBest());
		assertEquals(View.GONE, device.activity.adBar.getVisibility());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		Image column = ((Image[]) Device.field(device.game().screens.menuScreen, "topTiles"))[0];
		float y = column.getY();
		// A move of more than half a unit within 0.05 s shows that the menu columns are animating.
		device.frames(0.05f);
		assertNotEquals(y, column.getY(), 0.5f);
	}

	@Test
	public void playStartsARoundBehindTheTutorialThenTheColumnsDropAndTheAdBarShows() throws Exception {
		play();
		assertSame(screen, Gdx.input.getInputProcessor());
		assertEquals(0, screen.score);
		assertTrue(screen.tutorialImage.isVisible());
		assertEquals(View.VISIBLE, device.activity.adBar.getVisibility());
		float top = screen.topTiles[0].getY();
		// The tutorial is gone after 1.5 s; after 3.7 s in all, the columns have dropped exactly
		// 280.
		device.frames(1.5f);
		assertFalse(screen.tutorialImage.isVisible());
		device.frames(2.2f);
		assertEquals(top - 280, screen.topTiles[0].getY(), 0.01f);
	}

	@Test
	public void aTouchMovesTheMarkerOneColumnTowardItWithinTheColumnsUntilTheReveal() throws Exception {
		play();
		device.frames(1.6f);
		int start = screen.hint.column;
		device.tap(450, 200);
		assertEquals(start + 1, screen.hint.column);
		for (int i = 0; i < 8; i++) {
			device.tap(450, 200);
		}
		// Eight more taps on the right stop at column 7, and nine taps on the left stop at 0, so
		// the marker stays within columns 0 to 7.
		assertEquals(7, screen.hint.column);
		for (int i = 0; i < 9; i++) {
			device.tap(10, 200);
		}
		assertEquals(0, screen.hint.column);
		// the hidden Retry button over column 2 takes no touch: the column does
		screen.score = 3;
		device.tap(156, 371);
		assertEquals(1, screen.hint.column);
		assertEquals(3, screen.score);
		reveal(0);
		// Once the round is revealed, taps no longer move the marker.
		device.tap(450, 200);
		assertEquals(1, screen.hint.column);
	}

	@Test
	public void aGapUnderTheMarkerSurvivesAndTheNextRoundScoresANewBest() throws Exception {
		play();
		reveal(72);
		assertEquals(1, screen.hint.phase);
		assertFalse(screen.hint.lost);
		// The score turns from 0 to 1 between 0.9 s and 1.1 s after the reveal; the new best is
		// stored by then, and the next round is not yet revealed.
		device.frames(0.9f);
		assertEquals(0, screen.score);
		device.frames(0.2f);
		assertEquals(1, screen.score);
		assertEquals(1, storedBest());
		assertFalse(screen.revealed);
	}

	@Test
	public void noGapLosesAndShowsThePanelScoreAndButtonsAfterAMoment() throws Exception {
		play();
		reveal(0);
		assertTrue(screen.hint.lost);
		assertTrue(screen.hint.image.isVisible());
		// The panel is hidden at the moment of loss and shows with both buttons 0.3 s later.
		assertFalse(screen.panel.isVisible());
		device.frames(0.3f);
		assertTrue(screen.panel.isVisible() && screen.retryButton.isVisible() && screen.menuButton.isVisible());
		device.frames(1.1f);
		// After a loss, waiting does not start another round: the score stays 0 and the round
		// stays revealed.
		assertEquals(0, screen.score);
		assertTrue(screen.revealed);
	}

	@Test
	public void retryStartsANewRunAtZeroAndMenuGoesBackToTheMenuWithTheNewBest() throws Exception {
		play();
		reveal(72);
		device.frames(1.1f);
		reveal(0);
		device.frames(0.3f);
		// The Retry button, now visible, starts a new run from score 0.
		device.tap(156, 371);
		assertEquals(0, screen.score);
		assertFalse(screen.revealed || screen.retryButton.isVisible());
		reveal(0);
		device.frames(0.3f);
		// The Menu button returns input to the menu, which shows the best of 1 set earlier in this
		// run.
		device.tap(322, 371);
		assertSame(device.game().screens.menuScreen, Gdx.input.getInputProcessor());
		assertEquals(1, menuBest());
		// a second menu entry keeps one wiggle on each column
		assertEquals(1, ((Image[]) Device.field(device.game().screens.menuScreen, "topTiles"))[0].getActions().size);
	}

	@Test
	public void theBestIsStoredOnlyWhenBeatenAndSurvivesARestart() throws Exception {
		storeBest(1);
		play();
		reveal(72);
		device.frames(1.1f);
		assertEquals(1, screen.score);
		// A score of 1 only ties the seeded best, so BEST still holds formatScore(1); the next
		// survived round makes it 2, which beats it.
		assertEquals(ScoreHelper.formatScore(1), prefs().getString("BEST", ""));
		reveal(64);
		device.frames(1.1f);
		assertEquals(2, storedBest());
		// A fresh Device reads the best back from preferences, and the menu shows 2.
		device = new Device();
		device.toMenu();
		assertEquals(2, menuBest());
		// built without a platform store, the game falls back to libGDX preferences, which keep it too
		new GamePrefs("dwcandylink", null);
		// After GamePrefs is re-created under dw_escape, put writes to the place storedBest reads
		// from.
		new GamePrefs("dw_escape");
		GamePrefs.put("BEST", ScoreHelper.formatScore(5));
		assertEquals(5, storedBest());
	}

	@Test
	public void pauseAndResumeFlipTheSoundAndBackIsTheGamesOwn() throws Exception {
		device = new Device();
		device.toMenu();
		boolean sound = AudioManager.soundOn;
		device.controller.pause();
		// The sound flip after pause may land after pause returns, so the test polls for it, up to
		// 200 sleeps of 10 ms each.
		for (int i = 0; i < 200 && AudioManager.soundOn == sound; i++) {
			Thread.sleep(10);
		}
		assertEquals(!sound, AudioManager.soundOn);
		device.controller.resume();
		// The flip back after resume shows up once a frame has been drawn.
		device.frame();
		assertEquals(sound, AudioManager.soundOn);
		// Back is consumed (dispatchKeyEvent returns true) and the activity does not finish, so
		// the game handles Back itself.
		assertTrue(device.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(device.activity.isFinishing());
	}
}
