// Stand-in for Play Games services' LeaderboardScoreBuffer: the scores a load returned, in rank order.
package com.google.android.gms.games.leaderboard;

import java.util.Iterator;
import java.util.List;

public final class LeaderboardScoreBuffer implements Iterable<LeaderboardScore> {
	private final List<LeaderboardScore> scores;

	LeaderboardScoreBuffer(List<LeaderboardScore> scores) {
		this.scores = scores;
	}

	@Override
	public Iterator<LeaderboardScore> iterator() {
		return scores.iterator();
	}
}
