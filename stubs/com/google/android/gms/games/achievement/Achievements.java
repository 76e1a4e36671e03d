// Stand-in for Play Games services' Achievements API: works on the achievements set up in GameConsole
// and answers at once.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GameConsole;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.ArrayList;

/**
 * Each call finishes its work and its result before returning, where Play Games services answers
 * later. State and steps live on the shared Achievement objects in GameConsole, so every account
 * sees the same progress, while Play Games keeps them for each player. A load here always reports
 * STATUS_OK.
 */
public final class Achievements {
	public static final class UpdateAchievementResult implements Result {
		private final Status status;
		private final String achievementId;

		UpdateAchievementResult(int statusCode, String achievementId) {
			this.status = new Status(statusCode);
			this.achievementId = achievementId;
		}

		@Override
		public Status getStatus() {
			return status;
		}

		public String getAchievementId() {
			return achievementId;
		}
	}

	public static final class LoadAchievementsResult implements Result {
		private final AchievementBuffer achievements;

		LoadAchievementsResult(AchievementBuffer achievements) {
			this.achievements = achievements;
		}

		@Override
		public Status getStatus() {
			return new Status(GamesStatusCodes.STATUS_OK);
		}

		public AchievementBuffer getAchievements() {
			return achievements;
		}

		/** The stand-in's buffers hold plain objects, so releasing frees nothing. */
		public void release() {
		}
	}

	public PendingResult<UpdateAchievementResult> unlockImmediate(GoogleApiClient client, String id) {
		Achievement achievement = find(client, id);
		if (achievement == null) {
			return answer(GamesStatusCodes.STATUS_ACHIEVEMENT_UNKNOWN, id);
		}
		if (achievement.getType() == Achievement.TYPE_INCREMENTAL) {
			return answer(GamesStatusCodes.STATUS_ACHIEVEMENT_UNLOCK_FAILURE, id);
		}
		update(achievement, Achievement.STATE_UNLOCKED, 0);
		return answer(GamesStatusCodes.STATUS_OK, id);
	}

	public PendingResult<UpdateAchievementResult> incrementImmediate(GoogleApiClient client, String id, int numSteps) {
		return steps(client, id, numSteps, true);
	}

	/** Steps never go down: fewer steps than the achievement has leave it as it is. */
	public PendingResult<UpdateAchievementResult> setStepsImmediate(GoogleApiClient client, String id, int numSteps) {
		return steps(client, id, numSteps, false);
	}

	public PendingResult<UpdateAchievementResult> revealImmediate(GoogleApiClient client, String id) {
		Achievement achievement = find(client, id);
		if (achievement == null) {
			return answer(GamesStatusCodes.STATUS_ACHIEVEMENT_UNKNOWN, id);
		}
		if (achievement.state == Achievement.STATE_HIDDEN) {
			update(achievement, Achievement.STATE_REVEALED, achievement.currentSteps);
		}
		return answer(GamesStatusCodes.STATUS_OK, id);
	}

	public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload) {
		GameConsole.checkConnected(client);
		return new PendingResult<LoadAchievementsResult>(new LoadAchievementsResult(
				new AchievementBuffer(new ArrayList<Achievement>(GameConsole.achievements.values()))));
	}

	public Intent getAchievementsIntent(GoogleApiClient client) {
		GameConsole.checkConnected(client);
		return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
	}

	private static PendingResult<UpdateAchievementResult> steps(GoogleApiClient client, String id, int numSteps,
			boolean delta) {
		Achievement achievement = find(client, id);
		if (achievement == null) {
			return answer(GamesStatusCodes.STATUS_ACHIEVEMENT_UNKNOWN, id);
		}
		if (achievement.getType() != Achievement.TYPE_INCREMENTAL) {
			return answer(GamesStatusCodes.STATUS_ACHIEVEMENT_NOT_INCREMENTAL, id);
		}
		int steps = delta ? achievement.currentSteps + numSteps : Math.max(achievement.currentSteps, numSteps);
		steps = Math.min(steps, achievement.getTotalSteps());
		// Reaching the total unlocks it.
		update(achievement, steps == achievement.getTotalSteps() ? Achievement.STATE_UNLOCKED : Achievement.STATE_REVEALED,
				steps);
		return answer(GamesStatusCodes.STATUS_OK, id);
	}

	private static Achievement find(GoogleApiClient client, String id) {
		GameConsole.checkConnected(client);
		return GameConsole.achievements.get(id);
	}

	private static void update(Achievement achievement, int state, int steps) {
		achievement.state = state;
		achievement.currentSteps = steps;
		achievement.lastUpdatedTimestamp = System.currentTimeMillis();
	}

	private static PendingResult<UpdateAchievementResult> answer(int statusCode, String id) {
		return new PendingResult<UpdateAchievementResult>(new UpdateAchievementResult(statusCode, id));
	}
}
