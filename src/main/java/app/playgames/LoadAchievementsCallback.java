/*
 * Turns the result of an achievements load into one event. On STATUS_OK, every achievement in the
 * returned buffer is copied into its own JSON object, and these are gathered into an
 * "achievements" array sent with a succeeded event. Any other status sends a failed event with the
 * status code instead. Both payloads carry the requestId so the receiver can match the reply to
 * its call.
 */
package app.playgames;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;

import org.json.JSONArray;
import org.json.JSONObject;

final class LoadAchievementsCallback implements ResultCallback<Achievements.LoadAchievementsResult> {
	final int          requestId;
	final GamesPlugin plugin;
	
	LoadAchievementsCallback(GamesPlugin plugin, 
		                     int          requestId) {

		this.plugin = plugin;
		this.requestId = requestId;
	}

	public final void onResult(Achievements.LoadAchievementsResult result) {
		JSONObject json = new JSONObject();
		JsonHelper.putOptional(json, "requestId", requestId);

		int statusCode = result.getStatus().getStatusCode();
		if ( statusCode == GamesStatusCodes.STATUS_OK ) {

			AchievementBuffer buffer = result.getAchievements();

			JSONArray jsonData = new JSONArray();

			for (Achievement achievement : buffer) {
				JSONObject achievementJson = new JSONObject();

				JsonHelper.putString(achievementJson, "achievementId", achievement.getAchievementId());
				JsonHelper.putString(achievementJson, "description", achievement.getDescription());
				JsonHelper.putString(achievementJson, "name", achievement.getName());
				JsonHelper.putOptional(achievementJson, "lastUpdated", achievement.getLastUpdatedTimestamp());
				JsonHelper.putOptional(achievementJson, "state", achievement.getState());

				// Steps apply only to incremental achievements; any other type reports 0 for both,
				// so both keys are always present. A standard achievement gives 0/0, while an
				// incremental one at 3 of 10 gives currentSteps 3 and totalSteps 10.
				int currentSteps = 0, totalSteps = 0;
				int type = achievement.getType();
				if (type == Achievement.TYPE_INCREMENTAL) {
					currentSteps = achievement.getCurrentSteps();
					totalSteps   = achievement.getTotalSteps();
				}

				JsonHelper.putOptional(achievementJson, "currentSteps", currentSteps);
				JsonHelper.putOptional(achievementJson, "totalSteps",   totalSteps);
				JsonHelper.putOptional(achievementJson, "type",         type);

				jsonData.put(achievementJson);
			}
			// Release comes after the loop, once every value needed from each Achievement has been
			// copied into JSON.
			result.release();
			JsonHelper.putOptional(json, "achievements", jsonData);

			plugin.dispatch("LOAD_ACHIEVEMENTS_SUCCEEDED", json);

		} else {
			plugin.dispatchStatusError("LOAD_ACHIEVEMENTS_FAILED", statusCode, json);
		}
	}
}
