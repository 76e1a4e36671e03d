package app.playgames;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.achievement.Achievements.UpdateAchievementResult;

import org.json.JSONObject;

/**
 * Reports the result of setting an achievement's step count, echoing the requested numSteps and
 * requestId to the receiver.
 */
final class SetAchievementStepsCallback implements ResultCallback<UpdateAchievementResult> {
	final int          numSteps;
	final int          requestId;
	final GamesPlugin _self;

	SetAchievementStepsCallback(GamesPlugin plugin, 
								int           numSteps, 
								int 		  requestId) {
		_self       = plugin;
		this.numSteps = numSteps;
		this.requestId = requestId;
	}

	public final void onResult(UpdateAchievementResult result) {
		UpdateAchievementResult moduleResult = result;

		JSONObject json = new JSONObject();

		// The id is read from the result; a null id is sent as an empty string.
		JsonHelper.putString(json, "achievementId", moduleResult.getAchievementId());
		JsonHelper.putOptional(json, "numSteps", numSteps);
		JsonHelper.putOptional(json, "requestId", requestId);

		int statusCode = moduleResult.getStatus().getStatusCode();
		if ( statusCode == GamesStatusCodes.STATUS_OK ) {
			_self.dispatch("SET_ACHIEVEMENT_STEPS_SUCCEEDED", json);
		} else {
			_self.dispatchStatusError("SET_ACHIEVEMENT_STEPS_FAILED", statusCode, json);
		}
	}
}
