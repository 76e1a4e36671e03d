package com.dalvara.extensions.android.googlegames;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.adobe.air.AppEntry;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.playgames.GamesPlugin;

/**
 * Does AIR's part for the example and the tests: starts the AIR activity, creates the initializer
 * that extension.xml names, its context and its functions, calls them by name and answers the
 * screens they open.
 */
final class AirHost
{
	/**
	 * Field initializers run before the constructor body, so the AIR activity and its wrapper
	 * exist before getFunctions makes the plugin.
	 */
	final ActivityController<AppEntry> activity = Robolectric.buildActivity(AppEntry.class).setup();
	final FREContext context;
	final Map<String, FREFunction> functions;

	AirHost() throws Exception
	{
		// Read relative to the working directory, so the tests must run where extension.xml sits.
		String descriptor = new String(Files.readAllBytes(Paths.get("extension.xml")), StandardCharsets.UTF_8);
		Matcher initializer = Pattern.compile("<initializer>\\s*(\\S+)\\s*</initializer>").matcher(descriptor);
		// Only the first initializer counts; with none, group(1) below throws
		// IllegalStateException.
		initializer.find();
		FREExtension extension = (FREExtension) Class.forName(initializer.group(1)).getDeclaredConstructor().newInstance();
		extension.initialize();
		context = extension.createContext("");
		functions = context.getFunctions();
	}

	/** Calls a function by name with ActionScript values (String, int or Boolean). */
	void call(String name, Object... args)
	{
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++)
		{
			objects[i] = FREObject.newObject(args[i]);
		}
		// An unknown name gives a NullPointerException here; the function's return value is
		// dropped.
		functions.get(name).call(context, objects);
	}

	/** Closes the screen the extension opened last with resultCode; returns its request code, or -1 if none is open. */
	int answerScreen(int resultCode)
	{
		// Robolectric takes the screen off its list, so each screen can be answered only once.
		ShadowActivity.IntentForResult screen = shadowOf(activity.get()).getNextStartedActivityForResult();
		if (screen == null)
		{
			return -1;
		}
		// This reaches AppEntry.onActivityResult and, through the wrapper, the extension's
		// listener; the data Intent is empty.
		shadowOf(activity.get()).receiveResult(screen.intent, resultCode, new Intent());
		return screen.requestCode;
	}

	/** Every status event so far as "CODE level", oldest first. */
	List<String> events()
	{
		List<String> events = new ArrayList<String>();
		for (String[] event : context.getStatusEvents())
		{
			events.add(event[0] + " " + event[1]);
		}
		return events;
	}

	/** The last status event as "CODE level". */
	String lastEvent()
	{
		List<String> events = events();
		// Throws IndexOutOfBoundsException when nothing has been sent yet.
		return events.get(events.size() - 1);
	}

	/** The level of the last event sent under code, as JSON. */
	JSONObject last(String code) throws Exception
	{
		List<String[]> events = context.getStatusEvents();
		for (int i = events.size() - 1; i >= 0; i--)
		{
			if (events.get(i)[0].equals(code))
			{
				return new JSONObject(events.get(i)[1]);
			}
		}
		throw new AssertionError("no " + code + " in " + events());
	}

	GamesPlugin plugin()
	{
		return ((GoogleGamesController) context).plugin;
	}
}
