package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;

final class ShowLeaderboardsFunction extends GoogleGamesFunction
{

	ShowLeaderboardsFunction(GoogleGamesController bridge)
	{
		super(bridge);
	}
	
	
	
	
	/**
	 * Ignores all arguments and asks the plugin to show all leaderboards.
	 */
	@Override
	protected final FREObject invoke(FREObject[] args)
	{
		owner.plugin.showAllLeaderboards();
		return null;
	}
	
}
