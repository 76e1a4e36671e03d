package app.playgames;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns a loaded achievement list into one JSON array, one object per achievement, for
 * LOAD_ACHIEVEMENTS events.
 */
final class LoadAchievementsCallback implements ResultCallback<Achievements.LoadAchievementsResult> {
	final int          requestId;
	final GamesPlugin _self;
	
	LoadAchievementsCallback(GamesPlugin plugin, 
		                     int          requestId) {

		_self = plugin;
		this.requestId = requestId;
	}

	public final void onResult(Achievements.LoadAchievementsResult result) {
		Achievements.LoadAchievementsResult moduleResult = result;

		JSONObject json = new JSONObject();
		// On failure the payload holds only requestId, since no achievement data is read.
		JsonHelper.putOptional(json, "requestId", requestId);

		int statusCode = moduleResult.getStatus().getStatusCode();
		if ( statusCode == GamesStatusCodes.STATUS_OK ) {

			AchievementBuffer buffer = moduleResult.getAchievements();

			JSONArray jsonData = new JSONArray();

			for (Achievement data : buffer) {
				JSONObject _data = new JSONObject();

				JsonHelper.putString(_data, "achievementId", data.getAchievementId());
				JsonHelper.putString(_data, "description", data.getDescription());
				JsonHelper.putString(_data, "name", data.getName());
				JsonHelper.putOptional(_data, "lastUpdated", data.getLastUpdatedTimestamp());
				JsonHelper.putOptional(_data, "state", data.getState());

				// Step counts are read only for incremental achievements; other types report 0 and
				// 0, so a 0 total here means not incremental, not zero progress.
				int currentSteps = 0, totalSteps = 0;
				int type = data.getType();
				if (type == Achievement.TYPE_INCREMENTAL) {
					currentSteps = data.getCurrentSteps();
					totalSteps   = data.getTotalSteps();
				}

				JsonHelper.putOptional(_data, "currentSteps", currentSteps);
				JsonHelper.putOptional(_data, "totalSteps",   totalSteps);
				// The raw type code is sent so the receiver can tell these apart itself.
				JsonHelper.putOptional(_data, "type",         type);

				jsonData.put(_data);
			}
			moduleResult.release();
			JsonHelper.putOptional(json, "achievements", jsonData);

			_self.dispatch("LOAD_ACHIEVEMENTS_SUCCEEDED", json);

		} else {
			_self.dispatchStatusError("LOAD_ACHIEVEMENTS_FAILED", statusCode, json);
		}
	}
}
