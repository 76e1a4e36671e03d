// Stand-in for Play Games services' LeaderboardBuffer: the boards a metadata load returned, in order.
package com.google.android.gms.games.leaderboard;

import java.util.Iterator;
import java.util.List;

public final class LeaderboardBuffer implements Iterable<Leaderboard> {
	private final List<Leaderboard> leaderboards;

	LeaderboardBuffer(List<Leaderboard> leaderboards) {
		this.leaderboards = leaderboards;
	}

	@Override
	public Iterator<Leaderboard> iterator() {
		return leaderboards.iterator();
	}
}
