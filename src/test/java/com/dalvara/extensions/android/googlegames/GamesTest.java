/*
 * Checks achievements, leaderboards and their screens for a player who is already signed in,
 * driving the extension the way AIR does. Before each test, GameConsole's shared static state is
 * reset and filled with three achievements, two leaderboards and a chosen account, so the silent
 * sign-in that AirHost triggers while building the context connects at once. Each test then calls
 * a function by name through AirHost, or calls a GamesPlugin method that has no AIR function. It
 * answers any screen that opens and checks the status events by code and by their JSON level.
 * Event positions count from the SIGN_IN_SUCCEEDED sent at start, which is always event 0.
 */
package com.dalvara.extensions.android.googlegames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.games.GameConsole;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.leaderboard.Leaderboard;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.playgames.GamesPlugin;

/** Achievements, leaderboards and their screens, for a signed-in player, through the extension as AIR starts it. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest
{
	AirHost air;
	GamesPlugin plugin;

	@Before
	public void signedInToANewGame() throws Exception
	{
		// The reset must come first, because GameConsole is static and would otherwise carry
		// achievements, scores and the account over from the previous test.
		GameConsole.reset();
		GameConsole.addAchievement(new Achievement("win", "Win", "Win once", Achievement.TYPE_STANDARD, 0, Achievement.STATE_REVEALED));
		GameConsole.addAchievement(new Achievement("secret", "Secret", "Find it", Achievement.TYPE_STANDARD, 0, Achievement.STATE_HIDDEN));
		GameConsole.addAchievement(new Achievement("wins", "Wins", "Win ten times", Achievement.TYPE_INCREMENTAL, 10, Achievement.STATE_REVEALED));
		GameConsole.addLeaderboard(new Leaderboard("high", "High score", Leaderboard.SCORE_ORDER_LARGER_IS_BETTER));
		GameConsole.addLeaderboard(new Leaderboard("fast", "Fastest", Leaderboard.SCORE_ORDER_SMALLER_IS_BETTER));
		// Choosing the account before AirHost is built is what makes the silent start succeed,
		// with no screen to answer.
		GameConsole.chooseAccount("ann@example.com", new Player("p_ann", "Ann", null, null));
		air = new AirHost();
		plugin = air.plugin();
	}

	@Test
	public void closingTheAchievementsScreenIsSentAndReconnectRequiredSignsOut() throws Exception
	{
		air.call("showAchievements");
		// The request code is checked so the test proves the dismissal came from the achievements
		// screen rather than from some other screen the extension opened.
		assertEquals(145145234, air.answerScreen(Activity.RESULT_CANCELED));
		// lastEvent joins code and level with a space, so an event with an empty level ends in a
		// trailing space.
		assertEquals("ACHIEVEMENTS_VIEW_DISMISSED ", air.lastEvent());
		assertTrue(plugin.isSignedIn());

		air.call("showAchievements");
		air.answerScreen(10001);
		// Events so far are 0 SIGN_IN_SUCCEEDED and 1 the first dismissal, so positions 2 and 3
		// are this round. Answering with result 10001 is expected to send the dismissal first and
		// then SIGNED_OUT.
		assertEquals(Arrays.asList("ACHIEVEMENTS_VIEW_DISMISSED ", "SIGNED_OUT "), air.events().subList(2, 4));
		assertFalse(plugin.isSignedIn());
	}

	@Test
	public void closingALeaderboardScreenIsSent()
	{
		air.call("showLeaderboards");
		assertEquals(145145236, air.answerScreen(Activity.RESULT_CANCELED));
		assertEquals("ALL_LEADERBOARDS_VIEW_DISMISSED ", air.lastEvent());
		// There is no AIR function for a single leaderboard in getFunctions, so this screen is
		// opened directly on the plugin. Its request code differs from the all-leaderboards
		// screen's by one.
		plugin.showLeaderboard("high");
		assertEquals(145145235, air.answerScreen(Activity.RESULT_CANCELED));
		assertEquals("LEADERBOARD_VIEW_DISMISSED ", air.lastEvent());
	}

	@Test
	public void unlockAchievementAnswersForTheIdGiven() throws Exception
	{
		// Arguments are the achievement id, then the request id, which comes back in the JSON
		// unchanged.
		air.call("unlockAchievement", "win", 7);
		assertEquals("UNLOCK_ACHIEVEMENT_SUCCEEDED {\"achievementId\":\"win\",\"requestId\":7}", air.lastEvent());
		air.call("unlockAchievement", "nope", 8);
		// An id GameConsole doesn't know is expected to fail with errorId 3001. An incremental
		// achievement is expected to fail with 3000 and a message saying why.
		assertEquals(3001, air.last("UNLOCK_ACHIEVEMENT_FAILED").getInt("errorId"));
		air.call("unlockAchievement", "wins", 9);
		JSONObject failure = air.last("UNLOCK_ACHIEVEMENT_FAILED");
		assertEquals(3000, failure.getInt("errorId"));
		assertEquals(9, failure.getInt("requestId"));
		assertTrue(failure.getString("message").startsWith("An incremental achievement cannot be unlocked"));
	}

	@Test
	public void reportProgressIncrementsADeltaAndSetsATotal() throws Exception
	{
		// Arguments are id, steps, increment flag and request id. With true the steps are added;
		// with false they become the total. So 3 followed by a set to 8 leaves 8 steps, not 11.
		air.call("reportProgress", "wins", 3, true, 1);
		assertEquals("INCREMENT_ACHIEVEMENT_SUCCEEDED {\"achievementId\":\"wins\",\"numSteps\":3,\"requestId\":1}", air.lastEvent());
		air.call("reportProgress", "wins", 8, false, 2);
		assertEquals("SET_ACHIEVEMENT_STEPS_SUCCEEDED {\"achievementId\":\"wins\",\"numSteps\":8,\"requestId\":2}", air.lastEvent());
		assertEquals(8, GameConsole.achievements.get("wins").getCurrentSteps());

		// The standard achievement "win" has no steps, so both forms are expected to fail with
		// 3002.
		air.call("reportProgress", "win", 1, true, 3);
		assertEquals(3002, air.last("INCREMENT_ACHIEVEMENT_FAILED").getInt("errorId"));
		air.call("reportProgress", "win", 1, false, 4);
		assertEquals(3002, air.last("SET_ACHIEVEMENT_STEPS_FAILED").getInt("errorId"));
	}

	@Test
	public void loadAchievementsShowsEachStateAndStepCount() throws Exception
	{
		// "secret" was added hidden in signedInToANewGame, so revealing it is what makes it show
		// as revealed in the load below.
		plugin.revealAchievement("secret", 1);
		assertEquals("REVEAL_ACHIEVEMENT_SUCCEEDED {\"achievementId\":\"secret\",\"requestId\":1}", air.lastEvent());
		plugin.revealAchievement("nope", 2);
		assertEquals(3001, air.last("REVEAL_ACHIEVEMENT_FAILED").getInt("errorId"));
		air.call("unlockAchievement", "win", 3);
		air.call("reportProgress", "wins", 4, true, 4);

		plugin.loadAchievements(5, false);
		JSONObject loaded = air.last("LOAD_ACHIEVEMENTS_SUCCEEDED");
		assertEquals(5, loaded.getInt("requestId"));
		JSONArray achievements = loaded.getJSONArray("achievements");
		assertEquals(3, achievements.length());
		int[][] stateStepsTotalType = { { Achievement.STATE_UNLOCKED, 0, 0, 0 }, { Achievement.STATE_REVEALED, 0, 0, 0 },
				{ Achievement.STATE_REVEALED, 4, 10, 1 } };
		for (int i = 0; i < 3; i++)
		{
			JSONObject achievement = achievements.getJSONObject(i);
			assertEquals(stateStepsTotalType[i][0], achievement.getInt("state"));
			assertEquals(stateStepsTotalType[i][1], achievement.getInt("currentSteps"));
			assertEquals(stateStepsTotalType[i][2], achievement.getInt("totalSteps"));
			assertEquals(stateStepsTotalType[i][3], achievement.getInt("type"));
		}
		// Index 1 is "secret": once revealed, its description is sent as well.
		assertEquals("Find it", achievements.getJSONObject(1).getString("description"));
	}

	@Test
	public void submitScoreAnswersForTheBoardGiven() throws Exception
	{
		// Arguments are leaderboard id, score, request id and a score tag. The success level
		// echoes the id, the score and the request id, but not the tag.
		air.call("submitScore", "high", 500, 1, "level 2");
		assertEquals("SUBMIT_SCORE_SUCCEEDED {\"leaderboardId\":\"high\",\"score\":500,\"requestId\":1}", air.lastEvent());
		air.call("submitScore", "nope", 500, 2, "");
		assertEquals("nope", air.last("SUBMIT_SCORE_FAILED").getString("leaderboardId"));
	}

	@Test
	public void leaderboardMetadataListsAllOrOne() throws Exception
	{
		plugin.loadAllLeaderboardMetadata(1, false);
		JSONArray all = air.last("LOAD_LEADERBOARD_METADATA_SUCCEEDED").getJSONArray("leaderboards");
		// Boards are listed in the order they were added. scoreOrder is expected to be 1 for
		// larger-is-better and 0 for smaller-is-better, with the JSON keys in exactly this order.
		assertEquals("[{\"name\":\"High score\",\"leaderboardId\":\"high\",\"scoreOrder\":1},"
				+ "{\"name\":\"Fastest\",\"leaderboardId\":\"fast\",\"scoreOrder\":0}]", all.toString());

		// Loading a single board still answers with a "leaderboards" array, holding just that one
		// board.
		plugin.loadLeaderboardMetadataById("fast", 2, false);
		JSONObject one = air.last("LOAD_LEADERBOARD_METADATA_SUCCEEDED");
		assertEquals(2, one.getInt("requestId"));
		assertEquals(1, one.getJSONArray("leaderboards").length());
		assertEquals("fast", one.getJSONArray("leaderboards").getJSONObject(0).getString("leaderboardId"));

		plugin.loadLeaderboardMetadataById("nope", 3, false);
		assertEquals(3, air.last("LOAD_LEADERBOARD_METADATA_FAILED").getInt("requestId"));
	}

	@Test
	public void scoresComeInRankOrder() throws Exception
	{
		// Three players post times to "fast", where smaller is better. Bob's 20 ranks 1, Ann's 30
		// ranks 2 and Cy's 40 ranks 3.
		String[] names = { "Ann", "Bob", "Cy" };
		int[] times = { 30, 20, 40 };
		for (int i = 0; i < 3; i++)
		{
			GameConsole.chooseAccount(names[i], new Player("p_" + names[i], names[i], null, null));
			air.call("submitScore", "fast", times[i], i, names[i]);
		}
		plugin.loadTopScores("fast", 2, 0, 10, false, 1);
		JSONArray top = air.last("LOAD_SCORES_SUCCEEDED").getJSONArray("scores");
		assertEquals(3, top.length());
		String[] ranked = { "Bob", "Ann", "Cy" };
		for (int i = 0; i < 3; i++)
		{
			assertEquals(i + 1, top.getJSONObject(i).getInt("rank"));
			assertEquals(ranked[i], top.getJSONObject(i).getString("playerName"));
			assertEquals(ranked[i], top.getJSONObject(i).getString("scoreTag"));
		}

		// Switching back to Ann centres the next query on her. With 1 where the top query passed
		// 10, only her own row is expected back.
		GameConsole.chooseAccount("Ann", new Player("p_Ann", "Ann", null, null));
		plugin.loadPlayerCenteredScores("fast", 2, 0, 1, false, 2);
		JSONObject centered = air.last("LOAD_SCORES_SUCCEEDED");
		assertEquals(2, centered.getInt("requestId"));
		assertEquals("p_Ann", centered.getJSONArray("scores").getJSONObject(0).getString("playerId"));
		assertEquals(1, centered.getJSONArray("scores").length());

		// An unknown board fails both kinds of score load, and each failure carries its own
		// request id.
		plugin.loadTopScores("nope", 2, 0, 10, false, 3);
		assertEquals(3, air.last("LOAD_SCORES_FAILED").getInt("requestId"));
		plugin.loadPlayerCenteredScores("nope", 2, 0, 10, false, 4);
		assertEquals(4, air.last("LOAD_SCORES_FAILED").getInt("requestId"));
	}
}
