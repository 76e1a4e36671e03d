// Stand-in for Play Games services' Leaderboards API: works on the boards set up in GameConsole and
// answers at once. Time spans and collections are not told apart: every board has one all-time list.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GameConsole;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.Player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each call finishes before returning, where Play Games services answers later. Scores stay on the
 * shared Leaderboard objects in GameConsole and are kept after sign-out. Stored scores hold rank
 * 0, and a load numbers the rows by their place in the sorted list. maxResults has no limit here,
 * while Play Games services takes only 1 to 25.
 */
public final class Leaderboards {
	public static final class SubmitScoreResult implements Result {
		private final Status status;

		SubmitScoreResult(int statusCode) {
			status = new Status(statusCode);
		}

		@Override
		public Status getStatus() {
			return status;
		}
	}

	public static final class LeaderboardMetadataResult implements Result {
		private final Status status;
		private final LeaderboardBuffer leaderboards;

		LeaderboardMetadataResult(int statusCode, List<Leaderboard> leaderboards) {
			status = new Status(statusCode);
			this.leaderboards = new LeaderboardBuffer(leaderboards);
		}

		@Override
		public Status getStatus() {
			return status;
		}

		public LeaderboardBuffer getLeaderboards() {
			return leaderboards;
		}

		/** The stand-in's buffers hold plain objects, so releasing frees nothing. */
		public void release() {
		}
	}

	public static final class LoadScoresResult implements Result {
		private final Status status;
		private final LeaderboardScoreBuffer scores;

		LoadScoresResult(int statusCode, List<LeaderboardScore> scores) {
			status = new Status(statusCode);
			this.scores = new LeaderboardScoreBuffer(scores);
		}

		@Override
		public Status getStatus() {
			return status;
		}

		public LeaderboardScoreBuffer getScores() {
			return scores;
		}

		/** The stand-in's buffers hold plain objects, so releasing frees nothing. */
		public void release() {
		}
	}

	/** Keeps the score when it beats the player's best on the board. */
	public PendingResult<SubmitScoreResult> submitScoreImmediate(GoogleApiClient client, String leaderboardId,
			long score, String scoreTag) {
		Leaderboard board = find(client, leaderboardId);
		if (board == null) {
			return new PendingResult<SubmitScoreResult>(new SubmitScoreResult(GamesStatusCodes.STATUS_INTERNAL_ERROR));
		}
		Player player = GameConsole.player();
		LeaderboardScore best = board.bestScores.get(player.getPlayerId());
		if (best == null || board.isBetter(score, best.getRawScore())) {
			board.bestScores.put(player.getPlayerId(),
					new LeaderboardScore(player, score, scoreTag, System.currentTimeMillis(), 0));
		}
		return new PendingResult<SubmitScoreResult>(new SubmitScoreResult(GamesStatusCodes.STATUS_OK));
	}

	public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
		GameConsole.checkConnected(client);
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
	}

	public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
		GameConsole.checkConnected(client);
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
	}

	public PendingResult<LeaderboardMetadataResult> loadLeaderboardMetadata(GoogleApiClient client,
			boolean forceReload) {
		GameConsole.checkConnected(client);
		return new PendingResult<LeaderboardMetadataResult>(new LeaderboardMetadataResult(GamesStatusCodes.STATUS_OK,
				new ArrayList<Leaderboard>(GameConsole.leaderboards.values())));
	}

	public PendingResult<LeaderboardMetadataResult> loadLeaderboardMetadata(GoogleApiClient client,
			String leaderboardId, boolean forceReload) {
		Leaderboard board = find(client, leaderboardId);
		return new PendingResult<LeaderboardMetadataResult>(board == null
				? new LeaderboardMetadataResult(GamesStatusCodes.STATUS_INTERNAL_ERROR, new ArrayList<Leaderboard>())
				: new LeaderboardMetadataResult(GamesStatusCodes.STATUS_OK, Collections.singletonList(board)));
	}

	public PendingResult<LoadScoresResult> loadTopScores(GoogleApiClient client, String leaderboardId, int span,
			int leaderboardCollection, int maxResults, boolean forceReload) {
		return scores(client, leaderboardId, maxResults, false);
	}

	/** The rows around the signed-in player's own score, or the top rows when the player has none. */
	public PendingResult<LoadScoresResult> loadPlayerCenteredScores(GoogleApiClient client, String leaderboardId,
			int span, int leaderboardCollection, int maxResults, boolean forceReload) {
		return scores(client, leaderboardId, maxResults, true);
	}

	private static PendingResult<LoadScoresResult> scores(GoogleApiClient client, String leaderboardId,
			int maxResults, boolean playerCentered) {
		final Leaderboard board = find(client, leaderboardId);
		if (board == null) {
			return new PendingResult<LoadScoresResult>(
					new LoadScoresResult(GamesStatusCodes.STATUS_INTERNAL_ERROR, new ArrayList<LeaderboardScore>()));
		}
		List<LeaderboardScore> ranked = new ArrayList<LeaderboardScore>(board.bestScores.values());
		// Best first; an equal score set earlier ranks higher.
		Collections.sort(ranked, (a, b) -> board.isBetter(a.getRawScore(), b.getRawScore()) ? -1
				: board.isBetter(b.getRawScore(), a.getRawScore()) ? 1
				: Long.compare(a.getTimestampMillis(), b.getTimestampMillis()));
		int start = 0;
		if (playerCentered) {
			int own = ranked.indexOf(board.bestScores.get(GameConsole.player().getPlayerId()));
			start = Math.max(0, Math.min(own - maxResults / 2, ranked.size() - maxResults));
		}
		List<LeaderboardScore> rows = new ArrayList<LeaderboardScore>();
		for (int i = start; i < Math.min(ranked.size(), start + maxResults); i++) {
			rows.add(ranked.get(i).withRank(i + 1));
		}
		return new PendingResult<LoadScoresResult>(new LoadScoresResult(GamesStatusCodes.STATUS_OK, rows));
	}

	private static Leaderboard find(GoogleApiClient client, String leaderboardId) {
		GameConsole.checkConnected(client);
		return GameConsole.leaderboards.get(leaderboardId);
	}
}
