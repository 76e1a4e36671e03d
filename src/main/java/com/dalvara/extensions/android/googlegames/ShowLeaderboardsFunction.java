package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;

final class ShowLeaderboardsFunction extends GoogleGamesFunction
{

	ShowLeaderboardsFunction(GoogleGamesController bridge)
	{
		super(bridge);
	}
	
	
	
	
	/**
	 * Ignores all arguments and asks the plugin to load the player image.
	 */
	@Override
	protected final FREObject invoke(FREObject[] args)
	{
		owner.plugin.loadPlayerImage();
		return null;
	}
	
}
