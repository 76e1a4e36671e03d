package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The extension's initializer, named in extension.xml: AIR creates it and asks it for the context.
 */
public class GoogleGamesExtension implements FREExtension
{
	@Override
	public void initialize()
	{
	}

	@Override
	public FREContext createContext(String contextType)
	{
		// contextType is ignored: every call, whatever the type, gives a new controller.
		return new GoogleGamesController();
	}

	@Override
	public void dispose()
	{
	}
}
