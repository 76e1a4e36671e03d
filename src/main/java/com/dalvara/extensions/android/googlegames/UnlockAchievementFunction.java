package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;

final class UnlockAchievementFunction extends GoogleGamesFunction
{

	UnlockAchievementFunction(GoogleGamesController bridge)
	{
		super(bridge);
	}
	
	
	
	
	/**
	 * Reads args[0] as the achievement id to unlock and args[1] as the request id echoed in the
	 * result.
	 */
	@Override
	protected final FREObject invoke(FREObject[] args) throws Exception
	{
		String achievementID=args[0].getAsString();
		owner.plugin.unlockAchievement(achievementID, args[1].getAsInt());
		return null;
	}
	
}
