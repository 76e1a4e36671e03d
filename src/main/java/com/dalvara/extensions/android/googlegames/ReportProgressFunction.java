package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;

final class ReportProgressFunction extends GoogleGamesFunction
{

	ReportProgressFunction(GoogleGamesController bridge)
	{
		super(bridge);
	}
	
	
	
	
	@Override
	protected final FREObject invoke(FREObject[] args) throws Exception
	{
		
		String achievementID=args[0].getAsString();
		int steps= args[1].getAsInt();
		boolean stepsIsDelta = args[2].getAsBool();
		
		// Steps that are a delta increment the achievement, otherwise they set its steps; args[3]
		// is the request id echoed in the result.
		if (stepsIsDelta)
		{
			owner.plugin.incrementAchievement(achievementID, steps, args[3].getAsInt());
		} else {
			owner.plugin.setAchievementSteps(achievementID, steps, args[3].getAsInt());
		}
		return null;
	}
	
}
