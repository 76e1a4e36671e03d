package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;

final class SubmitScoreFunction extends GoogleGamesFunction
{

	SubmitScoreFunction(GoogleGamesController bridge)
	{
		super(bridge);
	}
	
	
	
	
	/**
	 * Expects four arguments in order: id, score, rank, string. Fewer throws, and call then logs
	 * it and returns null.
	 */
	@Override
	protected final FREObject invoke(FREObject[] args) throws Exception
	{
		
		String leaderboardID=args[0].getAsString();
		
		int score= args[1].getAsInt();
		int rank = args[2].getAsInt();
		String presentString = args[3].getAsString();
		
		owner.plugin.submitScore(leaderboardID,score,rank,presentString);
		
		return null;
	}
	
}
