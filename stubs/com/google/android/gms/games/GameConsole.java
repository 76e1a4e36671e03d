// Stand-in for the Play Games server and the device's account chooser, kept in memory: the host sets up
// the game's achievements and leaderboards here, as a developer console would, and the account the user
// picks on the sign-in screen. Static, so it outlives one test: each test sets up what it uses.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.leaderboard.Leaderboard;

import java.util.LinkedHashMap;
import java.util.Map;

public final class GameConsole {
	/** The game's achievements and leaderboards by id, in the order they were added. */
	public static final Map<String, Achievement> achievements = new LinkedHashMap<String, Achievement>();
	public static final Map<String, Leaderboard> leaderboards = new LinkedHashMap<String, Leaderboard>();

	private static String accountName;
	private static Player player;

	/** A new game: no achievements, leaderboards or scores, and nobody signed in. */
	public static void reset() {
		achievements.clear();
		leaderboards.clear();
		chooseAccount(null, null);
	}

	public static void addAchievement(Achievement achievement) {
		achievements.put(achievement.getAchievementId(), achievement);
	}

	public static void addLeaderboard(Leaderboard leaderboard) {
		leaderboards.put(leaderboard.getLeaderboardId(), leaderboard);
	}

	/** The account the user picks on the sign-in screen; it stays signed in until Games.signOut. */
	public static void chooseAccount(String name, Player holder) {
		accountName = name;
		player = holder;
	}

	public static String accountName() {
		return accountName;
	}

	public static Player player() {
		return player;
	}

	/** As Play services does, a call on a client that is not connected throws. */
	public static void checkConnected(GoogleApiClient client) {
		if (!client.isConnected()) {
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
		}
	}
}
