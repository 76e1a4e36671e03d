// Stand-in for Play Games services' LeaderboardScore: one player's best score on a board, with its rank.
package com.google.android.gms.games.leaderboard;

import android.net.Uri;

import com.google.android.gms.games.Player;

/**
 * getDisplayScore gives the plain digits of the raw score, whereas Play Games services formats the
 * display score by the board's settings from its console.
 */
public final class LeaderboardScore {
	private final Player scoreHolder;
	private final long rawScore;
	private final String scoreTag;
	private final long timestampMillis;
	private final long rank;

	LeaderboardScore(Player scoreHolder, long rawScore, String scoreTag, long timestampMillis, long rank) {
		this.scoreHolder = scoreHolder;
		this.rawScore = rawScore;
		this.scoreTag = scoreTag;
		this.timestampMillis = timestampMillis;
		this.rank = rank;
	}

	LeaderboardScore withRank(long newRank) {
		return new LeaderboardScore(scoreHolder, rawScore, scoreTag, timestampMillis, newRank);
	}

	public long getRank() {
		return rank;
	}

	public String getDisplayRank() {
		return String.valueOf(rank);
	}

	public long getRawScore() {
		return rawScore;
	}

	public String getDisplayScore() {
		return String.valueOf(rawScore);
	}

	public String getScoreTag() {
		return scoreTag;
	}

	public long getTimestampMillis() {
		return timestampMillis;
	}

	public Player getScoreHolder() {
		return scoreHolder;
	}

	public String getScoreHolderDisplayName() {
		return scoreHolder.getDisplayName();
	}

	public String getScoreHolderIconImageUrl() {
		return scoreHolder.getIconImageUrl();
	}

	public String getScoreHolderHiResImageUrl() {
		return scoreHolder.getHiResImageUrl();
	}

	/** The stand-in keeps no image store, so there is no content Uri. */
	public Uri getScoreHolderIconImageUri() {
		return null;
	}

	public Uri getScoreHolderHiResImageUri() {
		return null;
	}
}
