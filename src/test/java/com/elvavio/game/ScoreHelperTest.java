/*
 * Checks that formatScore(0) gives defaultScore, that parseScore reads defaultScore back as 0,
 * that 123 formats to a fixed string, and that sample scores survive a format-then-parse round
 * trip.
 */
package com.elvavio.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScoreHelperTest {

	@Test
	public void theStoredFormShiftsEachDigitByTheDefaultsLetterAndParsesBack() {
		assertEquals(0, ScoreHelper.parseScore(ScoreHelper.defaultScore));
		assertEquals(ScoreHelper.defaultScore, ScoreHelper.formatScore(0));
		assertEquals("FFFABJHCF", ScoreHelper.formatScore(123));
		for (int score : new int[] { 1, 99, 123456789, 999999999 }) {
			assertEquals(score, ScoreHelper.parseScore(ScoreHelper.formatScore(score)));
		}
	}
}
