/*
 * Turns the result of loading all leaderboard metadata into one plugin event. On STATUS_OK every
 * leaderboard is converted with JsonHelper.leaderboardToJson into a "leaderboards" array and sent
 * as LOAD_LEADERBOARD_METADATA_SUCCEEDED; any other status is sent as
 * LOAD_LEADERBOARD_METADATA_FAILED with its code and text. The requestId from the constructor is
 * put in both messages so the caller can match the reply to its request.
 */
package app.playgames;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.Leaderboards.LeaderboardMetadataResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result handler for loadAllLeaderboardMetadata.
 */
final class LeaderboardMetadataCallback implements ResultCallback<LeaderboardMetadataResult>
{
	final GamesPlugin plugin;
	final int requestId;

	LeaderboardMetadataCallback(GamesPlugin instance, int request)
	{
		plugin = instance;
		requestId = request;
	}
	@Override
	public final void onResult(LeaderboardMetadataResult ms)
	{
		JSONObject messageObj = new JSONObject();
		JsonHelper.putOptional(messageObj, "requestId", requestId);

		int statusCode = ms.getStatus().getStatusCode();

		if (statusCode == GamesStatusCodes.STATUS_OK)
		{
			JSONArray leaderboards = new JSONArray();
			for (Leaderboard b : ms.getLeaderboards())
			{
				leaderboards.put(JsonHelper.leaderboardToJson(b));
			}
			// Release comes after the loop because the leaderboards are read from the result's
			// buffer, which must not be used once released.
			ms.release();
			JsonHelper.putOptional(messageObj, "leaderboards", leaderboards);
			plugin.dispatch("LOAD_LEADERBOARD_METADATA_SUCCEEDED", messageObj);
		}
		else
		{
			String eMessage;
			// A status with no entry in the shared table, such as an unlisted code, is reported as
			// "Unknown Error".
			if ((eMessage = GamesPlugin.errorMessages.get(statusCode)) == null)
			{
				eMessage = "Unknown Error";
			}
			// This fallback is what gets sent if either put throws, since toString is then never
			// reached.
			String msgObjString = "{'errorId':-1000,'message':'parse failed'}";
			try {
				messageObj.put("errorId", statusCode);
				messageObj.put("message", eMessage);
				msgObjString = messageObj.toString();
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// Failure sends a JSON string while success sends the JSONObject itself.
			plugin.dispatch("LOAD_LEADERBOARD_METADATA_FAILED", msgObjString);
		}
	}
}
