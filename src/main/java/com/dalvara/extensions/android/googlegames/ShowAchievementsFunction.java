package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;

final class ShowAchievementsFunction extends GoogleGamesFunction
{

	ShowAchievementsFunction(GoogleGamesController bridge)
	{
		super(bridge);
	}
	
	
	
	
	/**
	 * Takes no arguments and asks the plugin to show the achievements.
	 */
	@Override
	protected final FREObject invoke(FREObject[] args)
	{
		owner.plugin.showAchievements();
		return null;
	}
	
}
