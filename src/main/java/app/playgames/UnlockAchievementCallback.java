/*
 * Reports the outcome of an achievement unlock request. The payload holds the achievement id from
 * the result and the requestId, and is sent as a succeeded event when the status is OK and as a
 * failed event with the status code for any other status.
 */
package app.playgames;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.achievement.Achievements;

import org.json.JSONObject;

final class UnlockAchievementCallback implements ResultCallback<Achievements.UpdateAchievementResult> {
	final int          requestId;
	final GamesPlugin plugin;
	UnlockAchievementCallback(GamesPlugin plugin, 
							  int 		  requestId) {
		this.plugin = plugin;
		this.requestId = requestId;
	}

	public final void onResult(Achievements.UpdateAchievementResult result) {
		JSONObject json = new JSONObject();

		JsonHelper.putString(json, "achievementId", result.getAchievementId());
		JsonHelper.putOptional(json, "requestId", requestId);

		// Any status other than STATUS_OK counts as a failure, and the raw code is passed along
		// for the receiver to interpret.
		int statusCode = result.getStatus().getStatusCode();
		if ( statusCode == GamesStatusCodes.STATUS_OK ) {
			plugin.dispatch("UNLOCK_ACHIEVEMENT_SUCCEEDED", json);
		} else {
			plugin.dispatchStatusError("UNLOCK_ACHIEVEMENT_FAILED", statusCode, json);
		}
	}
}
