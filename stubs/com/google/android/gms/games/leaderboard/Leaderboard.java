// Stand-in for Play Games services' Leaderboard: one of the game's boards, keeping each player's best score.
package com.google.android.gms.games.leaderboard;

import java.util.HashMap;
import java.util.Map;

public final class Leaderboard {
	public static final int SCORE_ORDER_SMALLER_IS_BETTER = 0;
	public static final int SCORE_ORDER_LARGER_IS_BETTER = 1;

	private final String leaderboardId;
	private final String displayName;
	private final int scoreOrder;
	/** Each player's best score, by player id. */
	final Map<String, LeaderboardScore> bestScores = new HashMap<String, LeaderboardScore>();

	public Leaderboard(String leaderboardId, String displayName, int scoreOrder) {
		this.leaderboardId = leaderboardId;
		this.displayName = displayName;
		this.scoreOrder = scoreOrder;
	}

	public String getLeaderboardId() {
		return leaderboardId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public int getScoreOrder() {
		return scoreOrder;
	}

	/** Whether score a ranks above score b on this board. */
	boolean isBetter(long a, long b) {
		return scoreOrder == SCORE_ORDER_LARGER_IS_BETTER ? a > b : a < b;
	}
}
