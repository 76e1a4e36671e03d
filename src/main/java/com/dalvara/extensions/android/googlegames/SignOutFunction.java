package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;

final class SignOutFunction extends GoogleGamesFunction
{

	SignOutFunction(GoogleGamesController bridge)
	{
		super(bridge);
	}
	
	
	
	
	/**
	 * Signs out through the plugin and ignores every argument.
	 */
	@Override
	protected final FREObject invoke(FREObject[] args)
	{
		owner.plugin.signOut();
		return null;
	}
	
}
