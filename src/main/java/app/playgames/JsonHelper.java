/*
 * Static helpers that turn Play Games leaderboard data into JSONObject payloads and write single
 * keys while swallowing encoding errors, so callers never handle a JSONException. Both converters
 * use putString for text fields that should always appear and putOptional for fields that may be
 * absent.
 */
package app.playgames;

import android.util.Log;

import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardScore;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonHelper {

	/**
	 * Writes through putOpt, which skips the key when either the key or the value is null, so a
	 * null image URL simply leaves that key out. On a JSONException the key is not written, and
	 * the only effect is a log line and a stack trace.
	 */
	public static void putOptional(JSONObject json,
								   String key,
								   Object value) {

		try {
			json.putOpt(key, value);

		} catch (JSONException exception) {
			Log.e("[MMGGGPlugin]", "Parse error encoding data '"+key+"':");
			exception.printStackTrace();
		}

	}

	public static JSONObject scoreToJson(LeaderboardScore score) {

		JSONObject json = new JSONObject();

		JsonHelper.putString(json,   "displayRank",  score.getDisplayRank());
		JsonHelper.putString(json,   "displayScore", score.getDisplayScore());
		JsonHelper.putOptional(json, "rank",         score.getRank());
		JsonHelper.putOptional(json, "score",        score.getRawScore());
		JsonHelper.putString(json,   "playerName",   score.getScoreHolderDisplayName());
		JsonHelper.putString(json,   "playerId",     score.getScoreHolder().getPlayerId());
		JsonHelper.putOptional(json, "timestamp",    score.getTimestampMillis());
		JsonHelper.putOptional(json, "scoreTag",     score.getScoreTag());
		// Uri values are turned into strings with a null guard first, since calling toString on a
		// missing Uri would throw; the URL getters already return strings and go in as they are.
		JsonHelper.putOptional(json, "hiResImageUri",
									score.getScoreHolderHiResImageUri() == null ? null : score.getScoreHolderHiResImageUri().toString());
		JsonHelper.putOptional(json, "hiResImageUrl",
									score.getScoreHolderHiResImageUrl());
		JsonHelper.putOptional(json, "iconImageUri",
									score.getScoreHolderIconImageUri() == null ? null : score.getScoreHolderIconImageUri().toString());
		JsonHelper.putOptional(json, "iconImageUrl",
									score.getScoreHolderIconImageUrl());

		return json;
	}

	public static JSONObject leaderboardToJson(Leaderboard data) {

		JSONObject json = new JSONObject();

		JsonHelper.putString(json, "name", data.getDisplayName());
		JsonHelper.putString(json, "leaderboardId", data.getLeaderboardId());
		JsonHelper.putOptional(json, "scoreOrder", data.getScoreOrder());

		return json;
	}

	/**
	 * Unlike putOptional, this catches any Exception, not only JSONException.
	 */
	public static void putString(JSONObject json,
								 String key,
								 String value) {

		// A missing string is stored as empty rather than omitted
		if (value == null) value = "";

		try {
			json.put(key, value);

		} catch (Exception exception) {
			Log.e("[MMGGGPlugin]", "Parse error encoding data '"+key+"':");
			exception.printStackTrace();
		}

	}
}
