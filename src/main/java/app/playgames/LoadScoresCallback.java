/*
 * Handles the reply to a leaderboard scores request. The payload first echoes each request
 * parameter (leaderboard id, collection, maxResults, forceReload, requestId) so the receiver can
 * tell which query the reply belongs to. On STATUS_OK, each LeaderboardScore is converted by
 * JsonHelper.scoreToJson into a "scores" array and a succeeded event is sent. Otherwise a failed
 * event with the status code goes out.
 */
package app.playgames;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

final class LoadScoresCallback implements ResultCallback<Leaderboards.LoadScoresResult> {
	final String       leaderboardId;
	/**
	 * These are only echoed back in the payload; onResult does not use collection, maxResults or
	 * forceReload to filter the scores it receives.
	 */
	final int          collection, maxResults, requestId;
	final boolean      forceReload;
	final GamesPlugin plugin;

	LoadScoresCallback(GamesPlugin 					plugin,
					   String 						leaderboardId, 
					   int 							collection, 
					   int 							maxResults, 
					   boolean 						forceReload, 
					   int 							requestId) {
		this.plugin = plugin;
		this.leaderboardId = leaderboardId;
		this.collection    = collection;
		this.maxResults    = maxResults;
		this.forceReload   = forceReload;
		this.requestId     = requestId;
	}

	public final void onResult(Leaderboards.LoadScoresResult result) {
		JSONObject      json   = new JSONObject();

		JsonHelper.putString(json, "leaderboardId", leaderboardId);
		JsonHelper.putOptional(json, "collection",  collection);
		JsonHelper.putOptional(json, "maxResults",  maxResults);
		JsonHelper.putOptional(json, "forceReload", forceReload);
		JsonHelper.putOptional(json, "requestId",   requestId);

		int statusCode = result.getStatus().getStatusCode();

		if ( statusCode == GamesStatusCodes.STATUS_OK ) {
			JSONArray jsonData = new JSONArray();

			Iterator<LeaderboardScore> itor = result.getScores().iterator();
			while ( itor.hasNext() ) {
				LeaderboardScore item = itor.next();
				jsonData.put( JsonHelper.scoreToJson(item) );
			}
			// Release follows the loop, after each score has been copied into JSON.
			result.release();

			JsonHelper.putOptional(json, "scores", jsonData);

			plugin.dispatch("LOAD_SCORES_SUCCEEDED", json);

		} else {
			plugin.dispatchStatusError("LOAD_SCORES_FAILED", statusCode, json);
		}
	}
}
