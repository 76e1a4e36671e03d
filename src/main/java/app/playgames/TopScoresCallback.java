/*
 * Turns the result of a top-scores load into one plugin event. The request's options are put into
 * the message first, so they appear in both outcomes and the caller can tell which query answered.
 * On STATUS_OK each score is converted with JsonHelper.scoreToJson into a "scores" array and sent
 * as LOAD_SCORES_SUCCEEDED. Any other status is sent as LOAD_SCORES_FAILED with its code and the
 * text from GamesPlugin.errorMessages.
 */
package app.playgames;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards.LoadScoresResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result processor for loadTopScores.
 */
final class TopScoresCallback implements ResultCallback<LoadScoresResult>
{
	final String leaderboardId;
	final GamesPlugin plugin;
	final int collection;
	final int maxResults;
	final boolean forceReload;
	final int requestId;

	TopScoresCallback(GamesPlugin instance, String lid, int dataScope, int max, 
			boolean reload, int request)
	{
		plugin = instance;
		leaderboardId = lid;
		// The data scope passed to the constructor is kept, and sent, under the name "collection".
		collection = dataScope;
		maxResults = max;
		forceReload = reload;
		requestId = request;
	}
	@Override
	public final void onResult(LoadScoresResult ms)
	{
		JSONObject messageObj = new JSONObject();

		// Add options to message for parse by Actionscript
		JsonHelper.putString(messageObj, "leaderboardId", leaderboardId);
		JsonHelper.putOptional(messageObj, "collection", collection);
		JsonHelper.putOptional(messageObj, "maxResults", maxResults);
		JsonHelper.putOptional(messageObj, "forceReload", forceReload);
		JsonHelper.putOptional(messageObj, "requestId", requestId);


		int statusCode = ms.getStatus().getStatusCode();

		if (statusCode == GamesStatusCodes.STATUS_OK)
		{

			// Returns an array of score object with each entry
			// matching requested scope.
			JSONArray scores = new JSONArray();

			for (LeaderboardScore b : ms.getScores())
			{
				scores.put(JsonHelper.scoreToJson(b));
			}
			// Released only after every score has been converted, because the scores are read from
			// the result's buffer.
			ms.release();
			JsonHelper.putOptional(messageObj, "scores", scores);

			plugin.dispatch("LOAD_SCORES_SUCCEEDED", messageObj);
		}
		else
		{
			String eMessage;
			// Codes missing from the shared table fall back to "Unknown Error", so the message is
			// never null.
			if ((eMessage = GamesPlugin.errorMessages.get(statusCode)) == null)
			{
				eMessage = "Unknown Error";
			}
			
			// Sent unchanged if either put throws, because msgObjString is then never reassigned.
			String msgObjString = "{'errorId':-1000,'message':'parse failed'}";
			try {
				messageObj.put("errorId", statusCode);
				messageObj.put("message", eMessage);
				msgObjString = messageObj.toString();
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			
			// Unlike the success event, this one carries the message as a string rather than the
			// JSONObject.
			plugin.dispatch("LOAD_SCORES_FAILED", msgObjString);
		}
	}
}
