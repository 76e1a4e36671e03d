/*
 * Reports the outcome of setting an achievement's step count. The payload echoes the achievement
 * id from the result, the requested numSteps and the requestId. It goes out as a succeeded event
 * on STATUS_OK, or as a failed event carrying the status code otherwise.
 */
package app.playgames;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.achievement.Achievements.UpdateAchievementResult;

import org.json.JSONObject;

final class SetAchievementStepsCallback implements ResultCallback<UpdateAchievementResult> {
	final int          numSteps;
	final int          requestId;
	final GamesPlugin plugin;

	SetAchievementStepsCallback(GamesPlugin plugin, 
								int           numSteps, 
								int 		  requestId) {
		this.plugin = plugin;
		this.numSteps = numSteps;
		this.requestId = requestId;
	}

	public final void onResult(UpdateAchievementResult result) {
		JSONObject json = new JSONObject();

		JsonHelper.putString(json, "achievementId", result.getAchievementId());
		// numSteps is the value that was asked for, not a count read back from the result.
		JsonHelper.putOptional(json, "numSteps", numSteps);
		JsonHelper.putOptional(json, "requestId", requestId);

		int statusCode = result.getStatus().getStatusCode();
		if ( statusCode == GamesStatusCodes.STATUS_OK ) {
			plugin.dispatch("SET_ACHIEVEMENT_STEPS_SUCCEEDED", json);
		} else {
			plugin.dispatchStatusError("SET_ACHIEVEMENT_STEPS_FAILED", statusCode, json);
		}
	}
}
