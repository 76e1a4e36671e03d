/*
 * Starts plugin sign-in, logging the plugin first. Exceptions from the plugin are caught and
 * logged here rather than in the base call, and null is always returned.
 */
package com.dalvara.extensions.android.googlegames;

import android.util.Log;

import com.adobe.fre.FREObject;

final class SignInFunction extends GoogleGamesFunction
{

	SignInFunction(GoogleGamesController bridge)
	{
		super(bridge);
	}
	
	
	
	
	@Override
	protected final FREObject invoke(FREObject[] args)
	{
		Log.d("[MMGGPGEx]","Internal sign in request--");
		try {
			
			Log.d("[MMGGPGEx]","PLUGIN:");
			Log.d("[MMGGPGEx]","Full plugin:");
			// A null plugin throws here, before signIn, and lands in the catch below.
			Log.d("[MMGGPGEx]",owner.plugin.toString());
			owner.plugin.signIn();
			
		} catch (Exception e) {
			Log.d("[MMGGPGEx]","FAIL !");
			e.printStackTrace();
		}
		Log.d("[MMGGPGEx]","Internal request began");
		return null;
	}
	
}
