package app.playgames;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.achievement.Achievements;

import org.json.JSONObject;

/**
 * Reports an achievement unlock result as a success or failure event, tagged with the caller's
 * requestId.
 */
final class UnlockAchievementCallback implements ResultCallback<Achievements.UpdateAchievementResult> {
	final int          requestId;
	final GamesPlugin _self;
	UnlockAchievementCallback(GamesPlugin plugin, 
							  int 		  requestId) {
		this._self = plugin;
		this.requestId = requestId;
	}

	public final void onResult(Achievements.UpdateAchievementResult result) {
		Achievements.UpdateAchievementResult moduleResult = result;
		JSONObject json = new JSONObject();

		// The achievement id comes from the result, not from the request; a null id becomes an
		// empty string.
		JsonHelper.putString(json, "achievementId", moduleResult.getAchievementId());
		JsonHelper.putOptional(json, "requestId", requestId);

		int statusCode = moduleResult.getStatus().getStatusCode();
		if ( statusCode == GamesStatusCodes.STATUS_OK ) {
			_self.dispatch("UNLOCK_ACHIEVEMENT_SUCCEEDED", json);
		} else {
			_self.dispatchStatusError("UNLOCK_ACHIEVEMENT_FAILED", statusCode, json);
		}
	}
}
