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
		
		String achivID=args[0].getAsString();
		int steps= args[1].getAsInt();
		boolean stepsIsDelta = args[2].getAsBool();
		
		// An empty id selects the load of all metadata, otherwise the load by id. Steps and the
		// delta flag are passed on either way.
		if (GoogleGamesController.isEmpty(achivID))
		{
			owner.plugin.loadAllLeaderboardMetadata(steps, stepsIsDelta);
		} else {
			owner.plugin.loadLeaderboardMetadataById(achivID,steps,stepsIsDelta);
		}
		return null;
	}
	
}
