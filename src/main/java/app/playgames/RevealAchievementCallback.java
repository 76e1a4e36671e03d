/*
 * Reports the outcome of an achievement reveal request. The payload holds the achievement id taken
 * from the result plus the requestId, and is sent as a succeeded event on STATUS_OK or as a failed
 * event with the status code otherwise.
 */
package app.playgames;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.achievement.Achievements;

import org.json.JSONObject;

final class RevealAchievementCallback implements ResultCallback<Achievements.UpdateAchievementResult> {
	final int          requestId;
	final GamesPlugin plugin;

	RevealAchievementCallback(GamesPlugin 	plugin, int requestId) {
		this.plugin = plugin;
		this.requestId = requestId;
	}

	public final void onResult(Achievements.UpdateAchievementResult result) {
		JSONObject json = new JSONObject();

		// The id is read from the result rather than from the request, and a null id is sent as an
		// empty string.
		JsonHelper.putString(json, "achievementId", result.getAchievementId());
		JsonHelper.putOptional(json, "requestId", requestId);

		int statusCode = result.getStatus().getStatusCode();
		if ( statusCode == GamesStatusCodes.STATUS_OK ) {
			plugin.dispatch("REVEAL_ACHIEVEMENT_SUCCEEDED", json);
		} else {
			plugin.dispatchStatusError("REVEAL_ACHIEVEMENT_FAILED", statusCode, json);
		}
	}
}
