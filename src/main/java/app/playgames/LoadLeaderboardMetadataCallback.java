/*
 * Handles the reply to a leaderboard metadata request, echoing the requested leaderboardId and the
 * requestId in the payload. On STATUS_OK, each Leaderboard in the returned buffer is converted by
 * JsonHelper.leaderboardToJson and added to a "leaderboards" array before a succeeded event is
 * sent. Any other status yields a failed event with the code.
 */
package app.playgames;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

final class LoadLeaderboardMetadataCallback implements ResultCallback<Leaderboards.LeaderboardMetadataResult> {
	final String       leaderboardId;
	final int          requestId;
	final GamesPlugin plugin;

	LoadLeaderboardMetadataCallback(GamesPlugin plugin, String leaderboardId, int requestId) {
		this.plugin = plugin;
		this.leaderboardId = leaderboardId;
		this.requestId = requestId;
	}

	public final void onResult(Leaderboards.LeaderboardMetadataResult result) {
		JSONObject json = new JSONObject();
		JsonHelper.putString(json, "leaderboardId", leaderboardId);
		JsonHelper.putOptional(json, "requestId", requestId);

		int statusCode = result.getStatus().getStatusCode();

		if ( statusCode == GamesStatusCodes.STATUS_OK ) {
			JSONArray    jsonData = new JSONArray();
			LeaderboardBuffer buffer   = result.getLeaderboards();
			Iterator<Leaderboard> itor = buffer.iterator();
			while ( itor.hasNext() ) {
				Leaderboard item = itor.next();
				jsonData.put( JsonHelper.leaderboardToJson(item) );
			}
			// The buffer is released only after iteration, when every entry has been converted
			// into JSON; an empty buffer still produces an empty "leaderboards" array.
			result.release();
			JsonHelper.putOptional(json, "leaderboards", jsonData);

			plugin.dispatch("LOAD_LEADERBOARD_METADATA_SUCCEEDED", json);

		} else {
			plugin.dispatchStatusError("LOAD_LEADERBOARD_METADATA_FAILED", statusCode, json);
		}
	}
	
}
