/*
 * Checks sign-in, sign-out, the current player and the activity lifecycle, starting the extension
 * as AIR does with a fresh GameConsole for each test. Choosing an account before AirHost is built
 * makes the silent start connect with no event needed from the test; choosing it only after
 * calling signIn stands for the user picking an account on the sign-in screen. Lifecycle steps are
 * driven through Robolectric's activity controller. The player image is read on a background
 * thread and delivered through the main looper, so loadImage polls for it.
 */
package com.dalvara.extensions.android.googlegames;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.games.GameConsole;
import com.google.android.gms.games.Player;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.playgames.GamesPlugin;

/** Sign-in, sign-out, the player and the lifecycle, through the extension as AIR starts it. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest
{
	static final Player ANN = new Player("p_ann", "Ann", "file:/no/such/icon.png", "https://example.com/ann.png");

	@Before
	public void newGame()
	{
		GameConsole.reset();
	}

	@Test
	public void signInOpensTheScreenAndSucceedsWithThePickedAccount() throws Exception
	{
		AirHost air = new AirHost();
		// With no account chosen, the silent start opens no screen (answerScreen gives -1) and
		// sends no event.
		assertEquals("the silent start shows nothing", -1, air.answerScreen(Activity.RESULT_OK));
		assertEquals(Collections.emptyList(), air.events());

		air.call("signIn");
		GameConsole.chooseAccount("ann@example.com", ANN);
		// 9001 is the request code the test expects for the sign-in screen.
		assertEquals(9001, air.answerScreen(Activity.RESULT_OK));
		assertEquals(Arrays.asList("SIGN_IN_SUCCEEDED "), air.events());
		assertTrue(air.plugin().isSignedIn());
	}

	@Test
	public void aFailedSignInScreenSendsItsReason() throws Exception
	{
		AirHost air = new AirHost();
		// Each result is paired by position with its expected errorId and a word from the message.
		// A cancel gives -1, while 10002 to 10004 come back as the errorId itself.
		int[] results = { Activity.RESULT_CANCELED, 10002, 10003, 10004 };
		int[] errorIds = { -1, 10002, 10003, 10004 };
		String[] words = { "problem with sign in", "sign in", "License", "incorrectly configured" };
		for (int i = 0; i < results.length; i++)
		{
			air.call("signIn");
			assertEquals(9001, air.answerScreen(results[i]));
			JSONObject failure = air.last("SIGN_IN_FAILED");
			assertEquals(errorIds[i], failure.getInt("errorId"));
			assertTrue(failure.getString("message"), failure.getString("message").contains(words[i]));
		}
		// Four failed screens give exactly four events, because the silent start sent nothing.
		assertEquals(4, air.events().size());
		assertFalse(air.plugin().isSignedIn());
	}

	@Test
	public void aPlayerSignedInFromBeforeIsConnectedAtStartWithNoScreen() throws Exception
	{
		GameConsole.chooseAccount("ann@example.com", ANN);
		AirHost air = new AirHost();
		assertEquals(Arrays.asList("SIGN_IN_SUCCEEDED "), air.events());
		assertEquals(-1, air.answerScreen(Activity.RESULT_OK));
	}

	@Test
	public void signOutSignsThePlayerOutUntilTheScreenAgain() throws Exception
	{
		GameConsole.chooseAccount("ann@example.com", ANN);
		AirHost air = new AirHost();
		air.call("signOut");
		assertEquals(Arrays.asList("SIGN_IN_SUCCEEDED ", "SIGNED_OUT "), air.events());
		assertFalse(air.plugin().isSignedIn());

		// A call that needs a connection fails inside the function and sends nothing.
		air.call("unlockAchievement", "any", 1);
		// Still 2: the failed unlock added no event after SIGN_IN_SUCCEEDED and SIGNED_OUT.
		assertEquals(2, air.events().size());

		air.call("signIn");
		assertEquals(9001, air.answerScreen(Activity.RESULT_CANCELED));

		// Signing out again, with nobody connected, is no crash.
		air.plugin().signOut();
		// SIGNED_OUT is expected even when nobody was connected.
		assertEquals("SIGNED_OUT ", air.lastEvent());
	}

	@Test
	public void stoppingDisconnectsAndRestartingReconnectsQuietly() throws Exception
	{
		GameConsole.chooseAccount("ann@example.com", ANN);
		AirHost air = new AirHost();
		// Robolectric needs pause before stop. Stopping is expected to disconnect the player.
		air.activity.pause().stop();
		assertFalse(air.plugin().isSignedIn());
		air.activity.restart();
		assertTrue(air.plugin().isSignedIn());
		// Restarting reconnects the player without sending a second SIGN_IN_SUCCEEDED.
		assertEquals(Arrays.asList("SIGN_IN_SUCCEEDED "), air.events());
	}

	@Test
	public void thePlayerIsKnownOnlyWhileSignedIn() throws Exception
	{
		GameConsole.chooseAccount("ann@example.com", ANN);
		GamesPlugin plugin = new AirHost().plugin();
		assertEquals("p_ann", plugin.getCurrentPlayerId());
		assertEquals("Ann", plugin.getPlayerDisplayName());
		assertEquals("file:/no/such/icon.png", plugin.getPlayerIconUrl());
		assertEquals("https://example.com/ann.png", plugin.getPlayerHiResImageUrl());

		plugin.signOut();
		// Once signed out, the id and the name become empty strings, while the two URLs become
		// null.
		assertEquals("", plugin.getCurrentPlayerId());
		assertEquals("", plugin.getPlayerDisplayName());
		assertNull(plugin.getPlayerIconUrl());
		assertNull(plugin.getPlayerHiResImageUrl());
	}

	@Test
	public void thePlayerImageIsSentAsBase64() throws Exception
	{
		File icon = File.createTempFile("icon", ".png");
		icon.deleteOnExit();
		// Writes a few known bytes to a temp file. Its file: URI can then be read through
		// URL.openStream and compared byte for byte after the Base64 round trip.
		byte[] bytes = { (byte) 0x89, 'P', 'N', 'G', 0, 1, 2 };
		Files.write(icon.toPath(), bytes);
		GameConsole.chooseAccount("ann@example.com", new Player("p_ann", "Ann", icon.toURI().toString(), null));
		AirHost air = new AirHost();

		JSONObject image = loadImage(air, "LOAD_PLAYER_IMAGE_SUCCEEDED");
		assertEquals(icon.toURI().toString(), image.getString("imageUrl"));
		assertArrayEquals(bytes, Base64.decode(image.getString("image"), Base64.DEFAULT));

		GameConsole.chooseAccount("ann@example.com", ANN);
		assertEquals("an unreadable image", 2000, loadImage(air, "LOAD_PLAYER_IMAGE_FAILED").getInt("errorId"));
		air.plugin().signOut();
		// After sign-out the icon URL is null, so FetchPlayerImageTask fails with 404 without
		// trying to read anything.
		assertEquals("nobody signed in", 404, loadImage(air, "LOAD_PLAYER_IMAGE_FAILED").getInt("errorId"));
	}

	private static JSONObject loadImage(AirHost air, String code) throws Exception
	{
		// Counting the events first lets the loop wait for one new event. It tries up to 250 times
		// at 20 ms, about 5 s, idling the main looper each time so that onPostExecute can run.
		int sent = air.events().size();
		air.plugin().loadPlayerImage();
		// The image is read on a background thread, then sent from the main looper.
		for (int i = 0; i < 250 && air.events().size() == sent; i++)
		{
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return air.last(code);
	}

	@Test
	public void anAuthTokenIsSentOnlyWhileSignedIn() throws Exception
	{
		GameConsole.chooseAccount("ann@example.com", ANN);
		AirHost air = new AirHost();
		// getAuthToken both returns the token and sends it, so the two values must match.
		String token = air.plugin().getAuthToken();
		assertFalse(token.isEmpty());
		assertEquals(token, air.last("LOAD_AUTH_TOKEN_SUCCEEDED").getString("token"));

		// The account is removed from the device while connected: the fetch fails, and only that is sent.
		GameConsole.chooseAccount(null, null);
		assertNull(air.plugin().getAuthToken());
		// Only the code is taken here, by splitting off the level, to check that the failure is
		// the very last event.
		assertEquals("LOAD_AUTH_TOKEN_FAILED", air.lastEvent().split(" ")[0]);
		assertEquals(2001, air.last("LOAD_AUTH_TOKEN_FAILED").getInt("errorId"));

		air.plugin().signOut();
		assertNull(air.plugin().getAuthToken());
		// With nobody signed in, the token is null and the failure carries 404 instead of 2001.
		assertEquals(404, air.last("LOAD_AUTH_TOKEN_FAILED").getInt("errorId"));
	}
}
