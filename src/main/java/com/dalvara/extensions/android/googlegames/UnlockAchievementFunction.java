package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;

final class UnlockAchievementFunction extends GoogleGamesFunction
{

	UnlockAchievementFunction(GoogleGamesController bridge)
	{
		super(bridge);
	}
	
	
	
	
	/**
	 * Reads only args[0] as an id for showLeaderboard, and ignores any further arguments.
	 */
	@Override
	protected final FREObject invoke(FREObject[] args) throws Exception
	{
		String leaderboardID=args[0].getAsString();
		owner.plugin.showLeaderboard(leaderboardID);
		return null;
	}
	
}
