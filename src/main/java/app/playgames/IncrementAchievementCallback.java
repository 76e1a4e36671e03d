/*
 * Reports the outcome of an achievement increment request. When the Games result arrives, onResult
 * builds a JSON payload with the achievement id from the result, the requested step count and the
 * requestId. It then raises a succeeded event on STATUS_OK, or a failed event carrying the status
 * code for any other status.
 */
package app.playgames;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.achievement.Achievements.UpdateAchievementResult;

import org.json.JSONObject;

final class IncrementAchievementCallback implements ResultCallback<UpdateAchievementResult> {
	final int          numSteps;
	final int          requestId;
	final GamesPlugin plugin;
	IncrementAchievementCallback(GamesPlugin plugin,
								 int           numSteps,
								 int           requestId) {
		this.plugin = plugin;
		this.numSteps = numSteps;
		this.requestId = requestId;
	}

	public final void onResult(UpdateAchievementResult result) {
		JSONObject json = new JSONObject();

		JsonHelper.putString(json, "achievementId", result.getAchievementId());
		// numSteps and requestId are boxed ints, so putOptional always writes them; 5 steps on
		// request 12 gives "numSteps":5 and "requestId":12.
		JsonHelper.putOptional(json, "numSteps", numSteps);
		JsonHelper.putOptional(json, "requestId", requestId);

		int statusCode = result.getStatus().getStatusCode();
		if ( statusCode == GamesStatusCodes.STATUS_OK ) {
			plugin.dispatch("INCREMENT_ACHIEVEMENT_SUCCEEDED", json);
		} else {
			plugin.dispatchStatusError("INCREMENT_ACHIEVEMENT_FAILED", statusCode, json);
		}
	}
}
