/*
 * Static audio switches and sound handles shared across the game; toggleSound is the only method
 * with a body, and the Music and Sound fields are not assigned here.
 */
package com.elvavio.game;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public final class AudioManager {
	
	public static Music music;
	public static Sound clickSound, winSound, loseSound, buttonSound, coinSound, bellSound;
	private static boolean muted = false, paused = false;
	
	public static boolean soundOn = true;
	public static boolean musicOn = true;
	
	public static void initAudio() {
	}
	
	public static void toggleSound() {
		if (soundOn) {
			soundOn = false;
			// muted tracks the opposite of soundOn.
			muted = true;
		} else {
			soundOn = true;
			muted = false;
		}
	}
	
    public static void stopAll() {}
    
    public static void resumeAll() {}

    public static void disposeAll() {
    }
}
