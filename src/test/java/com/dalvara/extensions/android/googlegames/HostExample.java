package com.dalvara.extensions.android.googlegames;

import android.app.Activity;

import com.google.android.gms.games.GameConsole;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.leaderboard.Leaderboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (mvn test -Dtest=HostExample): does AIR's part and no more. Sets up a small game in the
 * Play services stand-in, calls the extension's functions as a game would and prints every status
 * event.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample
{
	@Test
	public void run() throws Exception
	{
		GameConsole.reset();
		GameConsole.addAchievement(new Achievement("first_win", "First win", "Win a game",
				Achievement.TYPE_STANDARD, 0, Achievement.STATE_REVEALED));
		GameConsole.addAchievement(new Achievement("ten_wins", "Ten wins", "Win ten games",
				Achievement.TYPE_INCREMENTAL, 10, Achievement.STATE_REVEALED));
		GameConsole.addLeaderboard(new Leaderboard("high_scores", "High scores",
				Leaderboard.SCORE_ORDER_LARGER_IS_BETTER));

		AirHost air = new AirHost();
		// The account is picked after signIn opens its screen, so the silent start found nobody
		// and only the answered screen connects Ann.
		air.call("signIn");
		// On the sign-in screen the user picks an account.
		GameConsole.chooseAccount("ann@example.com", new Player("player_ann", "Ann", null, null));
		air.answerScreen(Activity.RESULT_OK);
		air.call("unlockAchievement", "first_win", 1);
		// Add 3, then set to 5: the count ends at 5, not 8.
		air.call("reportProgress", "ten_wins", 3, true, 2);
		air.call("reportProgress", "ten_wins", 5, false, 3);
		air.call("submitScore", "high_scores", 1200, 4, "level 3");
		air.call("showAchievements");
		air.answerScreen(Activity.RESULT_CANCELED);
		air.call("showLeaderboards");
		air.answerScreen(Activity.RESULT_CANCELED);
		air.call("signOut");

		// Printed once at the end as "CODE level", oldest first.
		for (String event : air.events())
		{
			System.out.println(event);
		}
	}
}
