package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;

final class SubmitScoreFunction extends GoogleGamesFunction
{

	SubmitScoreFunction(GoogleGamesController bridge)
	{
		super(bridge);
	}
	
	
	
	
	/**
	 * Expects four arguments in order: leaderboard id, score, request id, score tag. Fewer throws,
	 * and call then logs it and returns null.
	 */
	@Override
	protected final FREObject invoke(FREObject[] args) throws Exception
	{
		
		String leaderboardID=args[0].getAsString();
		
		int score= args[1].getAsInt();
		int requestId = args[2].getAsInt();
		String scoreTag = args[3].getAsString();
		
		owner.plugin.submitScore(leaderboardID,score,requestId,scoreTag);
		
		return null;
	}
	
}
