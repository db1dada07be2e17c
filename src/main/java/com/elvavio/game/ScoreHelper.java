package com.elvavio.game;

/**
 * Stored form of a score: each of the nine places of the zero-padded score is a letter, its digit
 * shifted by defaultScore's letter at that place. A score of 0 is defaultScore itself.
 */
public final class ScoreHelper {

	/** The stored form of a score of 0 */
	public static final String defaultScore = "FFFABJGAC";

	public static String formatScore(int score) {
		char[] stored = new char[defaultScore.length()];
		for (int i = stored.length - 1; i >= 0; i--) {
			stored[i] = (char) (defaultScore.charAt(i) + score % 10);
			score /= 10;
		}
		return new String(stored);
	}

	public static int parseScore(String stored) {
		int score = 0;
		for (int i = 0; i < defaultScore.length(); i++) {
			score = score * 10 + (stored.charAt(i) - defaultScore.charAt(i));
		}
		return score;
	}
}
