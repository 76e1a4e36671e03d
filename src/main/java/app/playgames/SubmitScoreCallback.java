/*
 * Reports the outcome of a leaderboard score submission. The payload echoes the requested
 * leaderboard id, score and requestId, and is sent as a succeeded event on STATUS_OK or as a
 * failed event carrying the status code otherwise.
 */
package app.playgames;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.leaderboard.Leaderboards.SubmitScoreResult;

import org.json.JSONObject;

final class SubmitScoreCallback implements ResultCallback<SubmitScoreResult> {
	final String       leaderboardId;
	/**
	 * Echoed as given; onResult reads only the status from the result, never any score data.
	 */
	final int   	   score;
	final int          requestId;
	final GamesPlugin plugin;

	SubmitScoreCallback(GamesPlugin plugin, 
						String 		  leaderboardId,
						int           score,
					    int           requestId) {
		this.plugin = plugin;
		this.leaderboardId = leaderboardId;
		this.score         = score;
		this.requestId     = requestId;
	}

	public final void onResult(SubmitScoreResult result) {
		JSONObject json = new JSONObject();

		JsonHelper.putString(json,   "leaderboardId", leaderboardId);
		JsonHelper.putOptional(json, "score",         score);
		JsonHelper.putOptional(json, "requestId",     requestId);

		int statusCode = result.getStatus().getStatusCode();
		if ( statusCode == GamesStatusCodes.STATUS_OK ) {
			plugin.dispatch("SUBMIT_SCORE_SUCCEEDED", json);
		} else {
			plugin.dispatchStatusError("SUBMIT_SCORE_FAILED", statusCode, json);
		}
	}
}
