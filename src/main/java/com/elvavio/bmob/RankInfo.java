package com.elvavio.bmob;

/**
 * One leaderboard row: a player's nickname and best score.
 */
public final class RankInfo {
	private final String name;
	private final int score;

	public RankInfo(String name, int score) {
		this.name = name;
		this.score = score;
	}

	public final String getName() {
		return name;
	}

	public final String getValue() {
		return String.valueOf(score);
	}
}
