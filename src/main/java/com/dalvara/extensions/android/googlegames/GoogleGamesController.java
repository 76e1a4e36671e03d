package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

import app.playgames.GamesPlugin;
import app.playgames.GamesPluginHost;

/**
 * The extension's AIR context: makes the plugin, starts its silent sign-in and hands AIR the
 * functions by name.
 */
public class GoogleGamesController extends GamesPluginHost
{
	GamesPlugin plugin;

	/**
	 * The plugin is made first, as each function copies it when constructed. The silent sign-in
	 * shows no screen; only signIn may.
	 */
	@Override
	public Map<String, FREFunction> getFunctions()
	{
		// plugin stays null until AIR first asks for the functions; each later call makes a new
		// plugin and starts another silent sign-in.
		plugin = new GamesPlugin(getActivity(), this);
		plugin.startSignIn(0, false);

		// The keys are the names ActionScript calls; renaming one breaks that call.
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put("signIn", new SignInFunction(this));
		functions.put("signOut", new SignOutFunction(this));
		functions.put("showAchievements", new ShowAchievementsFunction(this));
		functions.put("showLeaderboards", new ShowLeaderboardsFunction(this));
		functions.put("unlockAchievement", new UnlockAchievementFunction(this));
		functions.put("submitScore", new SubmitScoreFunction(this));
		functions.put("reportProgress", new ReportProgressFunction(this));
		return functions;
	}

	@Override
	public void dispose()
	{
	}
}
