package com.dalvara.extensions.android.googlegames;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import app.playgames.GamesPlugin;

/**
 * The base class for all the ANE function wrappers.
 *
 */
abstract class GoogleGamesFunction implements FREFunction 
{
	protected GoogleGamesController bridge;
	protected GamesPlugin plugin;
	final GoogleGamesController owner;

	/**
	 * plugin copies the controller's plugin reference once, so a later change to that field is not
	 * seen through it.
	 */
	public GoogleGamesFunction(GoogleGamesController bridge)
	{
		owner = bridge;
		this.bridge = owner;
		this.plugin = this.bridge.plugin;
	}

	/**
	 * Any exception from invoke is logged and swallowed, so the caller gets null on failure as
	 * well as on normal completion.
	 */
	public FREObject call(FREContext context, FREObject[] args) 
	{
		FREObject result = null;
		try {
			result = invoke(args);
		} catch (Exception e) {

			Log.d("[MMGGPGEx]", "Call failed");
			Log.e("[MMGGPGEx]", String.valueOf(e.getMessage()));
			e.printStackTrace();
		}
		
		return result;
	}

	protected abstract FREObject invoke(FREObject[] args) throws Exception;
	
}
