/*
 * Checks a cold start: the loading screen takes input first, then the menu after at least one
 * second of 16 ms frames, with a best of 0 and the ad bar hidden.
 */
package com.elvavio.escape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** README's start: AndroidLauncher comes up through the loading screen to the menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startsThroughTheLoadingScreenToTheMenu() throws Exception {
		Device device = new Device();
		assertSame(device.game().screens.loadingScreen, Gdx.input.getInputProcessor());
		int frames = device.toMenu();
		// The frame count times 0.016 gives seconds, so 63 frames is 1.008 s, which passes, and 62
		// frames is 0.992 s, which fails.
		assertTrue("the loading screen stays up at least a second", frames * 0.016f >= 1);
		assertEquals(0, Device.field(device.game().screens.menuScreen, "best"));
		assertEquals(View.GONE, device.activity.adBar.getVisibility());
		System.out.println("Escape is at its menu after " + frames + " frames; best " + Device.field(device.game().screens.menuScreen, "best"));
	}
}
